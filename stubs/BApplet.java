// Stand-in for the host that runs sketches: draws flat, seen from the front, on an image
// shown in a window.
import java.awt.*;
import java.awt.event.*;
import java.awt.geom.*;
import java.awt.image.BufferedImage;
import javax.swing.*;

public class BApplet extends MouseAdapter {
	float PI=(float)Math.PI;
	int width, height, mouseX, mouseY;
	BufferedImage image;
	Graphics2D graphics;
	AffineTransform transform=new AffineTransform();
	java.util.ArrayDeque<AffineTransform> saved=new java.util.ArrayDeque<>();
	Color fillColor=Color.WHITE, strokeColor=Color.BLACK;

	void setup() {}
	void loop() {}
	void mousePressed() {}
	void mouseDragged() {}
	void mouseReleased() {}

	void size(int w, int h) {
		width=w;
		height=h;
		image=new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		graphics=image.createGraphics();
	}

	Object loadPlugin(String name) {
		try {
			return Class.forName(name).getConstructor().newInstance();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	int color(int r, int g, int b, int a) {
		return new Color(r, g, b, a).getRGB();
	}

	void background(int argb) {
		graphics.setColor(new Color(argb, true));
		graphics.fillRect(0, 0, width, height);
	}

	void fill(int argb) {
		fillColor=new Color(argb, true);
	}

	void fill(int r, int g, int b, int a) {
		fillColor=new Color(r, g, b, a);
	}

	void stroke(int r, int g, int b, int a) {
		strokeColor=new Color(r, g, b, a);
	}

	void push() {
		saved.push(new AffineTransform(transform));
	}

	void pop() {
		transform=saved.pop();
	}

	void translate(float x, float y) {
		transform.translate(x, y);
	}

	/**
	 * The z offset is ignored, so depth never moves anything, unlike a real 3D translate.
	 */
	void translate(float x, float y, float z) {
		transform.translate(x, y);
	}

	/**
	 * This only squeezes y by cos(angle), as a tilt about the x axis looks from the front; it is
	 * not a true 3D rotation with perspective.
	 */
	void rotateX(float angle) {
		transform.scale(1, Math.cos(angle));
	}

	void line(float x1, float y1, float x2, float y2) {
		shape(new Line2D.Float(x1, y1, x2, y2));
	}

	void rect(float x, float y, float w, float h) {
		shape(new Rectangle2D.Float(x, y, w, h));
	}

	/**
	 * This draws only the w-by-h front face, and the depth d is ignored.
	 */
	void box(float w, float h, float d) {
		rect(-w/2, -h/2, w, h);
	}

	void shape(Shape s) {
		s=transform.createTransformedShape(s);
		graphics.setColor(fillColor);
		graphics.fill(s);
		graphics.setColor(strokeColor);
		graphics.draw(s);
	}

	public static void main(String[] args) {
		BApplet sketch=(BApplet)new BApplet().loadPlugin(args[0]);
		SwingUtilities.invokeLater(() -> {
			sketch.setup();
			JLabel view=new JLabel(new ImageIcon(sketch.image));
			view.addMouseListener(sketch);
			view.addMouseMotionListener(sketch);
			JFrame frame=new JFrame(args[0]);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(view);
			frame.pack();
			frame.setVisible(true);
			new Timer(20, e -> {
				sketch.transform=new AffineTransform();
				sketch.loop();
				view.repaint();
			}).start();
		});
	}

	void mouse(MouseEvent e) {
		mouseX=e.getX();
		mouseY=e.getY();
	}

	public void mousePressed(MouseEvent e) {
		mouse(e);
		mousePressed();
	}

	public void mouseDragged(MouseEvent e) {
		mouse(e);
		mouseDragged();
	}

	public void mouseReleased(MouseEvent e) {
		mouse(e);
		mouseReleased();
	}
}
