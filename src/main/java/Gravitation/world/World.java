/*
 * Holds every object in the simulation and advances it one fixed step per update() call. update()
 * computes each particle's next state, moves it, and removes it once it rises above yDelete. It
 * then times how long the particles take to pass from yStart to yEnd, counted in steps. When the
 * last particle has passed, it appends a result line to "<fileTime>.txt" and clears
 * app.gameRunning. The other methods hold pairwise collision handling, drawing in a fixed order,
 * and a cut-off Lennard-Jones force.
 */
package Gravitation.world;

import Gravitation.Gravitation_2;
import Gravitation.InitialConfigurations;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class World {
	
	//In the real world, gravitational acceleration equals to g = 9.8 (meters per square second). 
	public static final Vector3D g_metersPerSquareSecond = new Vector3D(0f, -9.8f, 0f);
	// With FPS frames per real-time second, the same acceleration expressed in meters per square frame
	public static final Vector3D g_metersPerSquareFrame = new Vector3D(0f, -9.8f / (60*60), 0f);
	
	public static final int FPS = 60;
	/**
	 * One step is 1/60 ≈ 0.0167 s.
	 */
	public static final float dt = 1f / FPS;

    public float PI = (float) Math.PI;

	/**
	 * Other code can fill these public lists directly. update() and draw() walk them in index
	 * order.
	 */
	public List<Particle>     particleList    = new ArrayList<Particle>();
	public List<Border>       borderList      = new ArrayList<Border>();
	public List<Plane2D>      plane2DList     = new ArrayList<Plane2D>();
	public List<MultiPlane>   multiPlaneList  = new ArrayList<MultiPlane>();
	public List<PhysicalModel3D> physModel3DList = new ArrayList<PhysicalModel3D>();

    private long secondStartTime = System.nanoTime();
    private int  secondsFromStart = 0;

	/**
	 * Set once timing has ended, so the timer cannot start a second time.
	 */
	private boolean lastParticleFinished = false;
	/**
	 * Counts particles flagged gotMaxPressure: those removed above yDelete, plus those still
	 * present when timing ends.
	 */
	private int particlesGotMaxPress = 0;
	private boolean runInAppTimer = false;

	public float yStart = 0f;
	public float yEnd = 0f;
	public float yDelete = 30f;

	public final float m = 1f;
	public final float a = 1f;
	public final float D = 1f;

	private float stiffness = 72f;  // Spring constant
	/**
	 * With m = 1 and stiffness = 72, the period is 2π·sqrt(1/72) ≈ 0.7405.
	 */
	private float period = (float) (2*PI*Math.sqrt(m/stiffness));
	private float dampingRatio = 1f/30;
	private float decayTime = dampingRatio*period;
	/**
	 * 2·sqrt(72) ≈ 16.97.
	 */
	private float criticalDamping = (float) (2. * Math.sqrt(m * stiffness));  // Critical damping coefficient
	private float dampingCoef = 1f/30;
	/**
	 * 16.97 / 30 ≈ 0.566. The damping coefficient is used as the divisor for maxVelocity.
	 */
	private float damping = dampingCoef * criticalDamping;
	private float speedScale = (float) Math.sqrt(2.0);
	private float maxVelocity;

	private String fileTime;
	private int numberOfParticles;
	private float tuneAngle;
	private Gravitation_2 app;


    /**
     * Particles are built through InitialConfigurations before fileTime and app are assigned. A
     * configuration code outside 1 to 6 adds no particles.
     */
    public World(String fileTime, Gravitation_2 app, float tuneAngle, int numberOfParticles) {

    	this.tuneAngle = tuneAngle;
    	this.numberOfParticles = numberOfParticles;

    	InitialConfigurations conf = new InitialConfigurations(this, numberOfParticles);

		short ic = Gravitation_2.initialConfiguration;

		if (ic == 1) conf.confSquare();
		if (ic == 2) conf.confWhiteHall();
		if (ic == 3) conf.confExpand();
		if (ic == 4) conf.confContract();
		if (ic == 5) conf.confVerticalLines(20f);
		if (ic == 6) conf.confTune(tuneAngle);

		load3DModels();

	System.out.println("T = " + period);
	System.out.println("vd = " + speedScale);

	this.fileTime = fileTime;
    	this.app = app;
    }


    private void load3DModels() {

			String filePrefix = "/walkingHuman/walkingHuman";
			InputStream[] frames = new InputStream[30];

			// Numbers are padded to two digits, so frame 1 loads "walkingHuman01.obj" and frame 30
			// loads "walkingHuman30.obj".
			for (int i = 0; i < 30; i++)
				frames[i] = Gravitation_2.class.getResourceAsStream(filePrefix + ((i + 1 <= 9) ? "0" : "") + (i + 1) + ".obj");

			AnimatedModel am = Gravitation_2.GRAPH.loadObjAnimation(frames);
			Gravitation_2.GRAPH.setParticle(am);

    }


    public void update() {

    	for(int i = 0; i < particleList.size(); i++) {
    		Particle sphere = particleList.get(i);
    		sphere.update(this);
    	}
    	
    	for(int i = 0; i < particleList.size(); i++) {
    		Particle sphere = particleList.get(i);
    		
    		sphere.move();
    		
    		// After remove(i), i-- makes the loop revisit index i, which now holds the next
    		// particle. The local sphere still refers to the removed one for the check below.
    		if(sphere.R.y > yDelete) {
				if(sphere.gotMaxPressure) particlesGotMaxPress++;
				particleList.remove(i);
    			i--;
    		}

			// The first particle to pass yStart starts the step counter. lastParticleFinished
			// prevents a restart after the result is written.
			if(runInAppTimer == false && lastParticleFinished == false && sphere.R.y > yStart) {
				runInAppTimer = true;
				System.out.println("Инициализировано вычисление времени прохождения частиц");
			}

    	}


		// Timing ends once every remaining particle has reached yEnd
		if(runInAppTimer)
		for(int i = 0; ; i++) {

			// The index reaches the size only when no particle in the list is below yEnd. An empty
			// list therefore ends timing at once.
			if(i >= particleList.size()){
				runInAppTimer = false;
				lastParticleFinished = true;

				System.out.println("Время прохождения частиц через просвет: " + frames + " шагов");

				for(int ii = 0; ii < particleList.size(); ii++) {
					if (particleList.get(ii).gotMaxPressure) particlesGotMaxPress++;
				}

				System.out.println("Количество частиц, достигнувших макс. давления: " + particlesGotMaxPress);

				String path = fileTime + ".txt";
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
				Calendar cal = Calendar.getInstance();
				Writer fileWriter = null;

				try {
					// The second argument is true, so each run appends a line instead of
					// overwriting the file.
					fileWriter = new FileWriter(path, true);
					BufferedWriter bufWriter = new BufferedWriter(fileWriter);
					bufWriter.write(sdf.format(cal.getTime()) + "   Количество частиц: " + numberOfParticles + "   Угол поворота: " + tuneAngle + "   Количество шагов: " + frames + "   Частиц, достигнувших макс. давления: " + particlesGotMaxPress);
					bufWriter.newLine();
					bufWriter.close();
					System.out.println("Результат записан в файл " + path);
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Clearing gameRunning on the app ends the run after this single report.
				app.gameRunning = false;
				break;
			}

			Particle sphere = particleList.get(i);
			// One particle still below yEnd keeps the timer running for this step.
			if(sphere.R.y < yEnd) break;

		}
    	
    	for(int i = 0; i < borderList.size(); i++) {
    		Border border = borderList.get(i);
    		border.update(this);
    	}
    	
    	if(runInAppTimer) inAppTimer();

		// frames counts timed steps only, so this holds while frames equals 60, one second's worth
		// of steps.
		if(frames / (float) FPS == 1f) {
			float maxV = 0f;
			for (int i = 0; i < particleList.size(); i++) {
				Particle sphere = particleList.get(i);
				float sV = sphere.getV().getLength();
				maxV = (sV > maxV) ? sV : maxV;
			}
			// The largest particle speed divided by the damping coefficient.
			maxVelocity = maxV / damping;
			System.out.println("ve_max = " + maxVelocity);
		}

    }


	long FPSTimer = 0;
	long prevFrameTime = 0;
	long frames = 0;

	/**
	 * Adds the time since the previous call to FPSTimer and counts one timed step. It reports
	 * progress every 500 steps.
	 */
	public void inAppTimer() {

		FPSTimer += (System.nanoTime() - prevFrameTime);
		prevFrameTime = System.nanoTime();
		frames++;
		if((frames % 500) == 0) System.out.println(frames + " шагов с начала рассчета");

	}


	private void realTimeTimer() {

		// Integer division of nanoseconds by 1e9 fires once at least one second has passed. For
		// example, 125 seconds prints "02:05".
		if ((System.nanoTime() - secondStartTime) / 1000000000 >= 1) {
			secondsFromStart++;
			System.out.println("Started "
					+ (secondsFromStart / 60 >= 10 ? "" : "0") + secondsFromStart / 60 + ":"
					+ (secondsFromStart % 60 >= 10 ? "" : "0") + secondsFromStart % 60 + " ago");
			// The start is advanced by exactly one second rather than reset to now, so lateness
			// does not build up.
			secondStartTime += 1000000000;
		}
	}


    /**
     * Skips a self-pair and any pair whose members are both already flagged, then sets both flags.
     * The positions must differ, because the normal's squared length is a divisor.
     */
    public void collision(Particle sphere1, Particle sphere2) {
    	
    	if(sphere1.equals(sphere2)) return;
    	if(sphere1.collisionChecked && sphere2.collisionChecked) return;
    	
    	Vector3D R1 = sphere1.getPosition();
    	Vector3D R2 = sphere2.getPosition();
    	
    	// normal points from sphere1 to sphere2.
    	Vector3D normal = R2.getVectorPlusVector(R1.getScalarByVector(-1));
    	// If sphere1 moves toward sphere2 (V1·normal > 0), v1 becomes -V1. For sphere2, the sign
    	// is taken so that v2 = -V2 when it moves toward sphere1.
    	Vector3D v1 = sphere1.getV().getScalarByVector(-Math.signum
    			(sphere1.getV().getScalarProduct(normal)));
    	Vector3D v2 = sphere2.getV().getScalarByVector(Math.signum
    			(sphere2.getV().getScalarProduct(normal)));
    	
    	// -v + 2(n·v)n/|n|² keeps v's component along n and negates the rest. With v = -V1, this
    	// gives V1 - 2(n·V1)n/|n|², which mirrors V1 off the plane normal to n.
    	v1 = v1.getScalarByVector(-1).getVectorPlusVector(normal.getScalarByVector
    			(2*normal.getScalarProduct(v1) / normal.getSquare()));
    	v2 = v2.getScalarByVector(-1).getVectorPlusVector(normal.getScalarByVector
    			(2*normal.getScalarProduct(v2) / normal.getSquare()));
    	
    	System.out.println( "v01=" + sphere1.getV().getLength()
    						+ "  v02="  + sphere2.getV().getLength()
    						+ "  v1=" + v1.getLength()
    						+ "  v2=" + v2.getLength() ) ;
    	
    	sphere1.setV(v1);
    	sphere2.setV(v2);
    	
    	// Each new direction is given the other particle's speed, so the two speeds are swapped.
    	Vector3D v3 = (v1.getNormalized()).getScalarByVector(v2.getLength());
    	Vector3D v4 = (v2.getNormalized()).getScalarByVector(v1.getLength());
    	
    	// Float.MIN_VALUE is the smallest positive float, so the swap applies only when the new x
    	// component is positive.
    	if(v3.x > Float.MIN_VALUE)  sphere1.setV(v3);
    	if(v4.x > Float.MIN_VALUE)  sphere2.setV(v4);
    	
    	sphere1.collisionChecked = true;
    	sphere2.collisionChecked = true;
    }

    /**
     * Marks the pair as handled without changing either velocity.
     */
    public void collision0(Particle sphere1, Particle sphere2) {
    	
    	if(sphere1.equals(sphere2)) return;
    	if(sphere1.collisionChecked && sphere2.collisionChecked) return;
    	
    	sphere1.collisionChecked = true;
    	sphere2.collisionChecked = true;
    }
    
    
    /**
     * Later calls draw over earlier ones in order: particles, 2D planes, multi-planes, borders, 3D
     * models.
     */
    public void draw() {
    		    	
    	for(int i = 0; i < particleList.size(); i++) {
    		Particle sphere = particleList.get(i);
    		sphere.draw();
    	}
    	
    	for(int i = 0; i < plane2DList.size(); i++) {
    		Plane2D plane2D = plane2DList.get(i);
    		plane2D.draw();
    	}

    	for(int i = 0; i < multiPlaneList.size(); i++) {
    		MultiPlane multiPlane = multiPlaneList.get(i);
    		multiPlane.draw();
    	}
    	
    	for(int i = 0; i < borderList.size(); i++) {
    		Border border = borderList.get(i);
    		border.draw();
    	}

		for(int i = 0; i < physModel3DList.size(); i++) {
			PhysicalModel3D pm = physModel3DList.get(i);
			pm.draw();
		}
    	
    }
    
    
    public void addSphere(Particle sphere) {
    	particleList.add(sphere);
    }

    public void addBorder(Border border) {
    	borderList.add(border);
    }
    
    public void addPlane2D(Plane2D plane2D) {
    	plane2DList.add(plane2D);
    }

    public void addMultiPlane(MultiPlane multiPlane) {
    	multiPlaneList.add(multiPlane);
    }


    public void checkSphereCollision(float x, float y, float z, float radius) {
    }

	
	/**
	 * With r² = r_.getSquare(), force = 12ε/σ·(σ¹²/r¹² − σ⁶/r⁶), which is positive only for r < σ.
	 * For σ = 1, ε = 1 and r² = 0.5: 12·(64 − 8) = 672.
	 */
	public static Vector3D LJForcesPositive(Vector3D r_, float sigma, float epsilon) {
		
		float force = (float) ( (12f * epsilon / sigma) 
				* ( Math.pow(sigma, 12)*Math.pow(r_.getSquare(), -6) - Math.pow(sigma, 6)*Math.pow(r_.getSquare(), -3) ) );
		Vector3D forceVector;
		
		// The scalar multiplies r_ itself, not its unit vector. At or beyond σ, the zero vector is
		// returned.
		if(force > 0) forceVector = r_.getScalarByVector(force);
			else  forceVector = new Vector3D(0f, 0f, 0f);
		
		return forceVector;
	}
	    
}
