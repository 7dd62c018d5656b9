// Stand-in for the sketch runtime: draws into an image shown in a Java2D window.
import java.awt.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import javax.swing.*;

public class BApplet
{
	public int mouseX, mouseY;
	BufferedImage image;
	Graphics2D g;
	Color strokeColor, fillColor;
	ArrayDeque<AffineTransform> transforms = new ArrayDeque<>();

	void setup() {
	}

	void loop() {
	}

	void size(int width, int height) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
	}

	Object loadPlugin(String name) {
		try {
			return Class.forName(name).getConstructor(BApplet.class).newInstance(this);
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	void background(int argb) {
		g.setColor(new Color(argb, true));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
	}

	void stroke(float gray) {
		stroke(gray, gray, gray, 255.0F);
	}

	void stroke(float r, float g, float b, float alpha) {
		strokeColor = new Color((int)r, (int)g, (int)b, (int)alpha);
	}

	void fill(int argb) {
		fillColor = new Color(argb, true);
	}

	void fill(float r, float g, float b) {
		fillColor = new Color((int)r, (int)g, (int)b);
	}

	void push() {
		transforms.push(g.getTransform());
	}

	void pop() {
		g.setTransform(transforms.pop());
	}

	/**
	 * The z offset is ignored in this stub, which only moves the 2D drawing, unlike the sketch
	 * runtime's 3D translate.
	 */
	void translate(float x, float y, float z) {
		g.translate(x, y);
	}

	/**
	 * Depth d is ignored in this stub, which draws a flat filled and outlined rectangle centred on
	 * the origin, unlike the runtime's 3D box.
	 */
	void box(float w, float h, float d) {
		Shape rect = new Rectangle2D.Float(-w / 2.0F, -h / 2.0F, w, h);
		g.setColor(fillColor);
		g.fill(rect);
		g.setColor(strokeColor);
		g.draw(rect);
	}

	void line(float x1, float y1, float z1, float x2, float y2, float z2) {
		g.setColor(strokeColor);
		g.draw(new Line2D.Float(x1, y1, x2, y2));
	}

	float abs(float f) {
		return Math.abs(f);
	}

	float sin(float f) {
		return (float)Math.sin(f);
	}

	float cos(float f) {
		return (float)Math.cos(f);
	}

	public static void main(String args[]) throws Exception {
		BApplet applet = (BApplet)Class.forName(args[0]).getConstructor().newInstance();
		applet.setup();
		JLabel label = new JLabel(new ImageIcon(applet.image));
		JFrame frame = new JFrame(args[0]);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(label);
		frame.pack();
		frame.setVisible(true);
		new Timer(20, e -> {
			Point mouse = label.getMousePosition();
			if(mouse != null)
			{
				applet.mouseX = mouse.x;
				applet.mouseY = mouse.y;
			}
			applet.loop();
			label.repaint();
		}).start();
	}
}
