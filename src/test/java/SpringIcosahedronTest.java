/**
 * Runs a SpringIcosahedron without a window for 400 frames so it can fall and settle, then feeds
 * it a mouse press, drag and release, checking after each step where the top particle has moved.
 */
public class SpringIcosahedronTest {
	static void frames(SpringIcosahedron s, int n) {
		for(int i=0; i<n; ++i)
			s.loop();
	}

	public static void main(String[] args) {
		SpringIcosahedron s=new SpringIcosahedron();
		s.setup();
		frames(s, 400);
		float[] top=s.topParticle.pos;
		float highest=0;
		for(Particle p : s.particles)
			highest=Math.min(highest, p.pos[1]);
		assert top[1]==-5 && Math.abs(top[0])<5 && highest<-90;
		System.out.println("the shape falls and settles: ok");
		s.mouseX=300;
		s.mouseY=100;
		s.mousePressed();
		frames(s, 200);
		assert Math.abs(top[0]-75)<15 && Math.abs(top[1]+125)<15;
		s.mouseY=300;
		s.mouseDragged();
		frames(s, 200);
		assert top[1]>0;
		s.mouseReleased();
		frames(s, 1);
		assert !s.mouseParticle.fixed() && top[1]==-5;
		System.out.println("the mouse pulls the top corner: ok");
	}
}
