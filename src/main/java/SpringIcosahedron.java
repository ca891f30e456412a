//Illustrates PSystem in 3D, also demonstrates using PSystem as a plugin
public class SpringIcosahedron extends BApplet {
	PSystem ps;
	Particle topParticle;
	Spring mouseSpring;
	Particle mouseParticle;
	boolean mouseDown=false;
	Particle[] particles;

	Particle[] icosahedron(Particle sp, float size) {
		// These two values are the standard icosahedron vertex coordinates, since x*x + z*z is 1,
		// so every vertex lies on the unit sphere before scaling by size.
		float x=0.5257311f;
		float z=0.8506508f;
		float[][] points={
				{-x, 0.0f, z}, {x, 0.0f, z}, {-x, 0.0f, -z}, {x, 0.0f, -z}, 
				{0.0f, z, x}, {0.0f, z, -x}, {0.0f, -z, x}, {0.0f, -z, -x}, 
				{z, x, 0.0f}, {-z, x, 0.0f}, {z, -x, 0.0f}, {-z, -x, 0.0f}
		};

		Particle[] spheres=new Particle[points.length];
		// The first vertex reuses the caller's particle, which setup has already added to the
		// system, so only the other 11 are created and added here.
		spheres[0]=sp;
		sp.setPos(size*points[0][0], size*points[0][1], size*points[0][2]);
		for(int i=1; i<points.length; ++i) {
			spheres[i]=new RectParticle(this);
			spheres[i].setPos(size*points[i][0], size*points[i][1], size*points[i][2]);
			ps.addParticle(spheres[i]);
		}

		// Each pair of vertices gets a spring, giving 12*11/2 = 66 springs that hold the shape
		// together.
		for(int i=points.length-1; i>0; --i) {
			for(int j=i-1; j>=0; --j)
				ps.addSpring(spheres[i], spheres[j]);
		}
		return spheres;
	}

	void setup() {
		ps=(PSystem)loadPlugin("PSystem");
		size(450, 450);
		translate(width/2, height/2);
		mouseParticle=new CrossParticle(this);
		mouseParticle.fix();
		ps.addParticle(mouseParticle);
		topParticle=new RectParticle(this);
		topParticle.setPos(0, 5, 0);
		ps.addParticle(topParticle);
		ps.setGravity(0.6f);
		ps.defaultSpringRestLength=100;
		ps.defaultSpringStrength=0.6f;
		ps.defaultSpringDamping=0.07f;
		particles=icosahedron(topParticle, 100);
		mouseSpring=ps.addSpring(topParticle, mouseParticle);
		// A rest length of zero pulls the top particle onto the mouse cross.
		mouseSpring.restLength=0;
	}

	void mouseDragged() {
		// Mouse coordinates are shifted by half the window to match the centred origin, so a click
		// at (225, 225) maps to (0, 0).
		mouseParticle.setPos(mouseX-width/2, mouseY-height/2, 0);
	}

	void mousePressed() {
		mouseDown=true;
		mouseParticle.setPos(mouseX-width/2, mouseY-height/2, 0);
		mouseParticle.fix();
	}

	void mouseReleased() {
		mouseDown=false;
		mouseParticle.unfix();
	}


	void loop() {
		background(0xff99cccc);
		translate(width/2, height/2);
		color(100, 200, 100, 100);
		ps.draw();
		rotateX(PI/2);
		fill(100, 100, 100, 100);
		rect(-250, -250, 500, 500);
	}

	static class RectParticle extends Particle {
		final SpringIcosahedron owner;

		public RectParticle(final SpringIcosahedron owner) {
			this.owner = owner;
		}

		void draw() {
			//check for collision with floor
			if(pos[1]>-5 && (this!=owner.topParticle || !owner.mouseDown)) {
				pos[1]=-5;
				velocity[1]=-velocity[1];
			}
			owner.push();
			owner.stroke(100, 100, 100, 100);
			owner.translate(pos[0], pos[1], pos[2]);
			// Fixed particles are drawn red and free ones grey.
			if(fixed()) owner.fill(0xffff0000);
			else owner.fill(0xffdddddd);
			owner.box(10, 10, 10);
			owner.pop();
		}
	}

	static class CrossParticle extends Particle {
		final SpringIcosahedron owner;

		public CrossParticle(final SpringIcosahedron owner) {
			this.owner = owner;
		}

		void draw() {
			owner.push();
			owner.translate(pos[0], pos[1], pos[2]);
			owner.stroke(255, 0, 0, 100);
			owner.line(0, -10, 0, 10);
			owner.line(-10, 0, 10, 0);
			owner.pop();
		}
	}
}
