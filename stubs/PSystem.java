// Replacement for the particle-system plug-in: particles joined by damped springs.
import java.util.ArrayList;

public class PSystem
{
	public float defaultSpringStrength, defaultSpringRestLength;
	final BApplet applet;
	float gravity;
	ArrayList<Particle> particles = new ArrayList<>();
	ArrayList<Spring> springs = new ArrayList<>();

	class Spring
	{
		Particle a, b;
		float strength = defaultSpringStrength, restLength = defaultSpringRestLength;

		Spring(Particle a, Particle b) {
			this.a = a;
			this.b = b;
		}
	}

	public PSystem(BApplet applet) {
		this.applet = applet;
	}

	void setGravity(float gravity) {
		this.gravity = gravity;
	}

	void addParticle(Particle particle) {
		particles.add(particle);
	}

	void addSpring(Particle a, Particle b) {
		springs.add(new Spring(a, b));
	}

	void draw() {
		for(Spring s : springs)
		{
			float d[] = new float[3];
			float length = 0.0F;
			for(int i = 0; i < 3; i++)
			{
				d[i] = s.b.pos[i] - s.a.pos[i];
				length += d[i] * d[i];
			}
			length = (float)Math.sqrt(length);
			float f = s.strength * (length - s.restLength) / length;
			for(int i = 0; i < 3; i++)
			{
				s.a.vel[i] += f * d[i];
				s.b.vel[i] -= f * d[i];
			}
		}

		for(Particle p : particles)
			for(int i = 0; i < 3; i++)
			{
				p.vel[i] = p.fixed() ? 0.0F : 0.9F * (p.vel[i] + (i == 1 ? gravity : 0.0F));
				p.pos[i] += p.vel[i];
			}

		for(Spring s : springs)
			applet.line(s.a.pos[0], s.a.pos[1], s.a.pos[2], s.b.pos[0], s.b.pos[1], s.b.pos[2]);
		for(Particle p : particles)
			p.draw();
	}
}

abstract class Particle
{
	float pos[] = new float[3], vel[] = new float[3];
	boolean fixed;

	Particle() {
	}

	Particle(float x, float y, float z) {
		setPos(x, y, z);
	}

	void setPos(float x, float y, float z) {
		pos[0] = x;
		pos[1] = y;
		pos[2] = z;
	}

	void fix() {
		fixed = true;
	}

	boolean fixed() {
		return fixed;
	}

	abstract void draw();
}
