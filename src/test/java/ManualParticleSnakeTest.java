/**
 * Checks a sketch that drags a spring-joined chain of particles after the mouse, using only the
 * two check results and the process exit status, which is the failure count. After setup it
 * expects 182 particles, 380 springs and a fixed anchor. run puts the mouse at (x, 100), steps 300
 * frames and returns the particles' mean x, dividing by the expected 182. Moving from x 100 to 300
 * must shift that mean by over 50, put the anchor at x 300 and leave the expected pixel colours.
 */
public class ManualParticleSnakeTest
{
	static int failed;

	static void check(boolean ok, String job) {
		if(!ok)
			System.out.println("FAIL " + ++failed + ": " + job);
	}

	static float run(ManualParticleSnake sketch, int x) {
		sketch.mouseX = x;
		sketch.mouseY = 100;
		float meanX = 0.0F;
		for(int frame = 0; frame < 300; frame++)
			sketch.loop();
		for(Particle particle : sketch.ps.particles)
			meanX += particle.pos[0] / 182.0F;
		return meanX;
	}

	public static void main(String args[]) {
		ManualParticleSnake sketch = new ManualParticleSnake();
		sketch.setup();
		check(sketch.ps.particles.size() == 182 && sketch.ps.springs.size() == 380 && sketch.anchor.fixed(), "setup");
		float before = run(sketch, 100);
		check(run(sketch, 300) > before + 50.0F && sketch.anchor.pos[0] == 300.0F && sketch.image.getRGB(300, 100) == 0xFFFF0000
			&& sketch.image.getRGB(399, 399) == 0xFF99CCCC, "loop");
		System.out.println(2 - failed + " passed, " + failed + " failed");
		System.exit(failed);
	}
}
