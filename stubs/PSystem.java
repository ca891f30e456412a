// Stand-in for the particle-system plug-in: particles of unit mass joined by damped springs,
// under gravity, with y growing downwards.
import java.util.ArrayList;

public class PSystem {
	float defaultSpringRestLength, defaultSpringStrength, defaultSpringDamping, gravity;
	ArrayList<Particle> particles=new ArrayList<>();
	ArrayList<Spring> springs=new ArrayList<>();

	void setGravity(float g) {
		gravity=g;
	}

	void addParticle(Particle p) {
		particles.add(p);
	}

	Spring addSpring(Particle a, Particle b) {
		Spring s=new Spring();
		s.a=a;
		s.b=b;
		s.restLength=defaultSpringRestLength;
		s.strength=defaultSpringStrength;
		s.damping=defaultSpringDamping;
		springs.add(s);
		return s;
	}

	// One frame is one unit of time, in 10 sub-steps: one step a frame blows up.
	void draw() {
		float dt=0.1f;
		for(int n=0; n<10; ++n) {
			for(Spring s : springs) {
				float[] d=new float[3];
				float len=0;
				float rate=0;
				for(int i=0; i<3; ++i) {
					d[i]=s.b.pos[i]-s.a.pos[i];
					len+=d[i]*d[i];
				}
				len=(float)Math.sqrt(len);
				if(len==0)
					continue;
				for(int i=0; i<3; ++i)
					rate+=(s.b.velocity[i]-s.a.velocity[i])*d[i]/len;
				float f=(s.strength*(len-s.restLength)+s.damping*rate)/len*dt;
				s.a.add(s.a.velocity, d, f);
				s.b.add(s.b.velocity, d, -f);
			}
			for(Particle p : particles) {
				p.add(p.velocity, new float[]{0, gravity, 0}, dt);
				p.add(p.pos, p.velocity, dt);
			}
		}
		for(Particle p : particles)
			p.draw();
	}
}

abstract class Particle {
	float[] pos=new float[3];
	float[] velocity=new float[3];
	boolean fixed;

	abstract void draw();

	void setPos(float x, float y, float z) {
		pos=new float[]{x, y, z};
	}

	void fix() {
		fixed=true;
		velocity=new float[3];
	}

	void unfix() {
		fixed=false;
	}

	boolean fixed() {
		return fixed;
	}

	// A fixed particle neither moves nor takes a force.
	void add(float[] to, float[] d, float f) {
		for(int i=0; i<3 && !fixed; ++i)
			to[i]+=d[i]*f;
	}
}

class Spring {
	Particle a, b;
	float restLength, strength, damping;
}
