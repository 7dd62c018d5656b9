/**
 * Builds a ball of spring-linked particles hanging from an anchor that follows the mouse, and
 * draws it each frame. setup loads the particle-system plugin, turns off gravity, sets spring
 * defaults, adds a fixed anchor and builds the ball around it. loop then moves the anchor to the
 * mouse and draws the system. RectParticle draws each particle as a small box, red when fixed and
 * yellow otherwise.
 */
public class ManualParticleSnake extends BApplet
{
	PSystem ps;
	Particle anchor;
	float time;

	void setup() {
		size(400, 400);
		ps = (PSystem) loadPlugin("PSystem");
		ps.setGravity(0.0F);
		// Defaults are set before any spring is added by makeSpringBall.
		ps.defaultSpringStrength = 0.1F;
		ps.defaultSpringRestLength = 50.0F;
		anchor = new RectParticle(this);
		anchor.fix();
		ps.addParticle(anchor);
		makeSpringBall(anchor, 50.0F, 20);
	}

	void loop() {
		background(0xFF99CCCC);
		anchor.setPos(mouseX, mouseY, 0.0F);
		stroke(0.0F, 100.0F, 0.0F, 100.0F);
		ps.draw();
		time += 1.0F;
	}

	// Builds a ball of particles in rings below the given particle, joined by springs
	void makeSpringBall(Particle particle, float radius, int circles) {
		float pos[] = new float[3];
		int cols = circles;
		int rows = circles / 2;
		// With circles = 20: 20 columns, 10 rows, and steps of 2π/20 ≈ 18°. Row angles run 18° to
		// 180°, so the last row lands on the bottom pole at y = anchor y + 2 * radius.
		float rowInterval = 6.2831855F / cols;
		float colInterval = 6.2831855F / cols;
		float rowAngle = 0.0F;
		float height = particle.pos[1];
		Particle rings[][] = new Particle[rows][cols];
		for(int row = 0; row < rows; row++)
		{
			rowAngle += rowInterval;
			float colAngle = 0.0F;
			float crossRadius = abs(radius * sin(rowAngle));
			float y = particle.pos[1] + radius * (1.0F - cos(rowAngle));
			// The last row is a single particle at the bottom pole, so only rings[rows - 1][0]
			// is filled there.
			int colsThisRow = row != rows - 1 ? cols : 1;
			for(int col = 0; col < colsThisRow; col++)
			{
				float x = crossRadius * sin(colAngle);
				float z = crossRadius * cos(colAngle);
				rings[row][col] = new RectParticle(this, x, y, z);
				ps.addParticle(rings[row][col]);
				colAngle += colInterval;
			}

		}

		// circles must be at least 4, so that rows - 2 is a valid index below.
		for(int row = 0; row < rows - 1; row++)
		{
			for(int col = 0; col < cols; col++)
			{
				// The modulo closes each ring by joining its last particle back to its first.
				ps.addSpring(rings[row][col], rings[row][(col + 1) % cols]);
				if(row > 0)
					ps.addSpring(rings[row][col], rings[row - 1][col]);
			}

		}

		for(int col = 0; col < cols; col++)
		{
			ps.addSpring(particle, rings[0][col]);
			ps.addSpring(rings[rows - 2][col], rings[rows - 1][0]);
		}

	}

	private final void init()
	{
		time = 0.0F;
	}

	public ManualParticleSnake()
	{
		init();
	}

	static class RectParticle extends Particle
	{
		final ManualParticleSnake applet;

		void draw() {
			// push/pop keeps this particle's translate from shifting the boxes drawn after it.
			applet.push();
			applet.translate(pos[0], pos[1], pos[2]);
			if(fixed())
			{
				applet.stroke(0);
				applet.fill(0xFFFF0000);
			} else
			{
				applet.stroke(100);
				applet.fill(200.0F, 200.0F, 0.0F);
			}
			applet.box(5, 5, 5);
			applet.pop();
		}

		public RectParticle(ManualParticleSnake applet)
		{
			this.applet = applet;
		}

		RectParticle(ManualParticleSnake applet, float x, float y, float z)
		{
			super(x, y, z);
			this.applet = applet;
		}
	}

}
