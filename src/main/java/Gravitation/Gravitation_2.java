/*
 * Runs a particle simulation that sweeps particle counts and attraction angles, rendering each
 * step with a chosen engine. main validates up to five positional arguments into static settings,
 * picks the engine, opens a fixed-size window and runs the sweep on its own thread. The applet
 * path instead calls start and stop, which run the same loop on a worker thread. The static GRAPH
 * and canvas must be set before run(). Each rendered frame, moving() turns keyboard and mouse
 * input into the camera transform before the world is drawn.
 */
package Gravitation;

import Gravitation.graphics.Control;
import Gravitation.graphics.GraphicsEngine;
import Gravitation.graphics.java.JavaGraphicsEngine;
import Gravitation.graphics.openGL.OpenGL3DEngine;
import Gravitation.world.World;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFrame;

public class Gravitation_2  implements Runnable {
	public static final int
		WIDTH = 1024,
    	HEIGHT = 768;
	public static short gMode = 0; // 0 - OpenGL, 1 - Java
	public static boolean drawAnimation = false;
    /**
     * Set by the third argument, accepted range 0 to 3.
     */
    public static short pressureDisplayMode = 2;
    public static float pressureScale = 60;
	private final boolean FPSLimit = true;
    public static float particleRadius = 1f;
    /**
     * Set by the fourth argument, accepted range 1 to 6.
     */
    public static short initialConfiguration = 5;
    
    //Управление перебором параметров
    private static int startParticlesNumber = 90;	//начальное количество частиц
	private final int endParticlesNumber = 330; 	//конечное количество частиц
	private final int particlesNumberStep = 30;		//шаг изменения количества частиц
    
	public static int startTuneAngle = -25;       	//начальный угол притяжения (градусы)
    public static int endTuneAngle = 85;         	//конечный угол притяжения (градусы)
    public static int tuneAngleStep = 5;         	// шаг изменения угла притяжения
    
	private Control control;
	
	public static GraphicsEngine GRAPH;
	public boolean gameRunning = false;
	/**
	 * Volatile because stop() writes it from another thread while run() polls it.
	 */
	private volatile boolean stopRequested = false;
	/**
	 * run() uses its own local frames counter, so these three are touched only by FPSTimer().
	 */
	long FPSTimer = 0;
	long prevFrameTime = 0;
	long frames = 0;

	// Player's Cartesian coordinates on the map
    float x = 0;
    float y = 0;
    float z = 0;
    //Player
    private float heading;
    public float lookUpDown;	// lookUpDown: Rotation around X
    public float lookLeftRight = 0;	// lookLeftRight: Rotation around Z
    private float dx = 0;
    private float dy = 0;
    private float dz = 0;
    //World
    private World world;
    //thread
    private static Thread thread;
    
    //Camera offsets
    private float startX = 31;
    private float startY = -25;
    private float startHeight = 80;
    //Date
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
    private Calendar cal = Calendar.getInstance();

    public static Canvas canvas;
	
	/**
	 * Arguments map by position: engine, animation flag, pressure display mode, initial
	 * configuration, starting particle count. Anything past the fifth is ignored, and the word
	 * keep leaves that position's default. For example, "1 keep 3" selects the Java engine, keeps
	 * drawAnimation false and sets pressure mode 3. Unparseable values exit with 1 and
	 * out-of-range numbers exit with 2. A bad animation flag also exits with 1.
	 */
	public static void main(String[] args) throws IOException
	{	
		for (int i = 0; i < args.length; i++){
			String str = args[i];
			if(str.compareTo("keep") != 0) {
				if(i == 0) {
					short gMode = 0;
					try {
						gMode = Short.parseShort(str);
					} catch (NumberFormatException e) {
						System.err.println("Неверный аргумент " + i + ": " + str);
						System.exit(1);
					}
					if(gMode < 0 || gMode > 1) {
						System.err.println("Неправильное значение " + (i) + " аргумента: " + str );
						System.out.println("Аргумент может принимать целые значения в промежутке [0, 1]");
						System.exit(2);
					}
					Gravitation_2.gMode = gMode;
				}
				if(i == 1) {
					if(str.compareTo("true") == 0)
						drawAnimation = true;
					else if(str.compareTo("false") == 0)
						drawAnimation = false;
					else {
						System.err.println("Неправильное значение " + (i) + " аргумента: " + str );
						System.out.println("Аргумент может принимать значения [true, false]");
						System.exit(1);
					}
				}
				if(i == 2) {
					short pressureDisplayMode = 0;
					try {
						pressureDisplayMode = Short.parseShort(str);
					} catch (NumberFormatException e) {
						System.err.println("Неверный аргумент " + i + ": " + str);
						System.exit(1);
					}
					if(pressureDisplayMode < 0 || pressureDisplayMode > 3) {
						System.err.println("Неправильное значение " + (i) + " аргумента: " + str );
						System.out.println("Аргумент может принимать целые значения в промежутке [0, 3]");
						System.exit(2);
					}
					Gravitation_2.pressureDisplayMode = pressureDisplayMode;
				}
				if(i == 3) {
					short initialConfiguration = 0;
					try {
						initialConfiguration = Short.parseShort(str);
					} catch (NumberFormatException e) {
						System.err.println("Неверный аргумент " + i + ": " + str);
						System.exit(1);
					}
					if(initialConfiguration < 1 || initialConfiguration > 6) {
						System.err.println("Неправильное значение " + (i) + " аргумента: " + str );
						System.out.println("Аргумент может принимать целые значения в промежутке [1, 6]");
						System.exit(2);
					}
					Gravitation_2.initialConfiguration = initialConfiguration;
				}
				if(i == 4) {
					int startParticlesNumber = 0;
					try {
						startParticlesNumber = Integer.parseInt(str);
					} catch (NumberFormatException e) {
						System.err.println("Неверный аргумент " + i + ": " + str);
						System.exit(1);
					}
					// Negative counts are rejected here; values too large for an int already fail
					// parseInt and exit with 1.
					if(startParticlesNumber < 0 || startParticlesNumber > Integer.MAX_VALUE ) {
						System.err.println("Неправильное значение " + (i) + " аргумента: " + str );
						System.out.println("Аргумент может принимать целые значения в промежутке [0, 2147483647]");
						System.exit(2);
					}
					Gravitation_2.startParticlesNumber = startParticlesNumber;
				}	
			}
		}
		
		// Validation limits gMode to 0 or 1, so GRAPH is always assigned.
		if(Gravitation_2.gMode == 0) {
			GRAPH = new OpenGL3DEngine();
		} else if(Gravitation_2.gMode == 1) {
			GRAPH = new JavaGraphicsEngine();
		}
		Gravitation_2 draw = new Gravitation_2();
		
		JFrame frame = new JFrame("People can fly");
		frame.setLayout(new BorderLayout());
		// run() reads this static canvas to request focus, so it is set before draw.run().
		canvas = GRAPH.getCanvas();
		frame.add(canvas, BorderLayout.CENTER);

		Dimension size = new Dimension(WIDTH, HEIGHT);
		frame.setPreferredSize(size);
		frame.setMaximumSize(size);
		frame.setMinimumSize(size);
		frame.pack();
		frame.setLocationRelativeTo(null);
		// Overrides the centring above, so the window opens at the top-left corner.
		frame.setLocation(0, 0);
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setIgnoreRepaint(true);
		frame.setVisible(true);
		
		// Blocks the main thread until the sweep ends or an exit is requested. run() has already
		// closed the engine by then.
		draw.run();
		frame.dispose();
	}
	
	public void run() 
	{	
		GRAPH.start(WIDTH, HEIGHT);
        
		int frames = 0;
       
    	// Formatted once, so every World in the sweep shares the same start time string.
    	String FileTime = sdf.format(cal.getTime());
    	System.out.println("Program started at " + FileTime);
		GRAPH.loadTextures();
		GRAPH.setBackgroundColor(0.8f, 0.9f, 1f, 1); 
		
		control = GRAPH.getControl();
		canvas.requestFocus();
		
		int ticks = 0;
		
		double unprocessed = 0;
		double nsPerFrame = 1000000000.0/World.FPS;
		long lastTickCheck = System.nanoTime();
		long now;
		
		long lastSecondCheck = System.nanoTime();
		boolean needRender;
		
		int numberOfParticles = startParticlesNumber;
		// Defaults give 9 particle counts (90 to 330 by 30) times 23 angles (-25 to 85 by 5) times
		// 5 runs, 1035 worlds in all. A start count above 330 skips the sweep and closes the
		// engine at once.
		layer1: while(numberOfParticles <= endParticlesNumber)	{
			int tuneAngle = startTuneAngle;
			while(tuneAngle <= endTuneAngle) {
				// Each parameter combination is simulated five times
				for (int i = 0; i < 5; i++) {
					world= new World(FileTime, this, tuneAngle, numberOfParticles);
					gameRunning = true;
					// Each run continues until World clears gameRunning; a close request, the exit
					// key or stop() leaves all loops through the label.
					while(gameRunning) {
						if (stopRequested || GRAPH.isCloseRequested() || control.keyExit()) {
							break layer1;
						}
						
						now = System.nanoTime();
						needRender = false;
						// Recomputed each pass, so the tick length follows World.FPS if it
						// changes.
						nsPerFrame = 1000000000.0/World.FPS;
						
						// Accumulates elapsed time in ticks. At 60 FPS a tick is about 16,666,667
						// ns, so a 40 ms pause adds 2.4.
						unprocessed += (now - lastTickCheck) / (nsPerFrame);
						lastTickCheck = now;
						
						while (unprocessed >= 1) {
							control.updateControl();
							// The remainder drops below 1 after one pass, so at most one tick runs
							// per loop. With 2.4 pending, one update runs, 0.4 carries over, and
							// the other ticks are dropped rather than replayed.
							unprocessed %= 1;
							world.update();
							ticks++;
							needRender = true;
						}		
						try {
							// Short pause so the polling loop does not spin. An interrupt only
							// ends the pause early.
							Thread.sleep(2); 
						} catch (InterruptedException e) {
						}
						// Renders only after a tick. moving() must come before world.draw()
						// because it applies the camera rotation and translation that the world is
						// drawn under.
						if (needRender) {
							GRAPH.startNextFrame();
							GRAPH.setLight(x, y, z);
							moving();
							world.draw();
							frames++;
						}	
						if(now - lastSecondCheck > 1000000000){
	            			// Advances by whole seconds instead of jumping to now, so the
	            			// one-second windows stay aligned.
	            			lastSecondCheck += 1000000000;
	            			ticks = 0;
	            			frames = 0;
	        			}
					}
				}
				tuneAngle += Gravitation_2.tuneAngleStep;
			}
			numberOfParticles += particlesNumberStep;
		}
		// Reached either after the sweep ends or after a labelled break for an exit request.
		GRAPH.close();
       
	}	
	/**
	 * The guard keeps a second call from starting another thread while a run is active.
	 * stopRequested is cleared so that a new thread does not exit at once.
	 */
	public synchronized void start() {
		if (gameRunning)
			return;
		gameRunning = true;
		stopRequested = false;
		System.out.println(111);
		System.out.println(this);
		System.out.println(222);
		thread = new Thread(this);
		thread.start();
	}

	public synchronized void stop() {
		// gameRunning drops between two runs of the sweep, so only a thread never started is skipped.
		if (thread == null)
			return;
		// The request leaves all loops as the exit key does; join then waits for the thread to finish.
		stopRequested = true;
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Set only after join returns, when the worker has left run().
		gameRunning = false;
	}

	/**
	 * Adds the time since the previous call and prints the frame count once the total passes one
	 * second. On the first call prevFrameTime is 0, so the whole nanoTime value is added and a
	 * count prints at once.
	 */
	public void FPSTimer() {
    	FPSTimer += System.nanoTime() - prevFrameTime;
    	prevFrameTime = System.nanoTime();
        frames+=1;

    	if(FPSTimer > 1000000000){
    		System.out.println(frames);
    		frames = 0;
    		FPSTimer = 0;
    	}
	}
	
	/**
	 * Angles are in degrees. Look keys change pitch or yaw by 1 degree per rendered frame, and
	 * mouse deltas are subtracted from them. heading always ends equal to lookLeftRight, so
	 * movement follows the yaw.
	 */
	public void moving() {
        if (control.keyLookUp())
            lookUpDown-= 1.0f;
        if (control.keyLookDown())
            lookUpDown += 1.0f;
        if (control.keyLookRight()) {
            lookLeftRight-= 1.0f;
            heading = lookLeftRight;
        }
        if (control.keyLookLeft()) {
            lookLeftRight += 1.0f;
            heading = lookLeftRight;
        }
        lookLeftRight -= control.mouseLookY();
        lookUpDown -= control.mouseLookX();
        heading = lookLeftRight;
        
        // Multiplying degrees by this gives radians for Math.sin and Math.cos.
        float one_degree = (float) (Math.PI / 180.0f); // One degree
        
        // With heading 0, forward adds 0 to dx and -0.1 to dy. Since y -= dy below, y grows by
        // 0.1, and the view is translated by -y.
        if (control.keyGoForward()) {
            dx += (float) -Math.sin(heading*one_degree)*0.1f;
            dy += (float) -Math.cos(heading*one_degree)*0.1f;
        }
        if (control.keyGoBackward()) {
            dx += (float) Math.sin(heading*one_degree)*0.1f;
            dy += (float) Math.cos(heading*one_degree)*0.1f;
        }
        if (control.keyGoRight()) {
            dx += (float) Math.cos(heading*one_degree)*0.1f;
            dy += (float) -Math.sin(heading*one_degree)*0.1f;
        }
        if (control.keyGoLeft()) {
            dx += (float) -Math.cos(heading*one_degree)*0.1f;
            dy += (float) Math.sin(heading*one_degree)*0.1f;
        }
        if (control.keysPressedZoomIn()) {
        	dz += 0.1f;
        }
        if (control.keysPressedZoomOut()) {
            dz -= 0.1f;
        }
        
        //Увеличение скорости осмотра мира
        int speedUp;
        if(control.keysPressedScrollSpeedUp())
        	speedUp = 6;
        else
        	speedUp = 1;
        // Holding the speed-up key makes each step six times longer, 0.6 instead of 0.1.
        dx *= speedUp;
        dy *= speedUp;
        dz *= speedUp;

        if(control.keyM()) {
        	System.out.println("x: " + (startX - x) + "   y: " + (startY - y) +  "   z: " + (startHeight -z));
        }
        
        if(control.keyT())
        {
        	GRAPH.changeTransparentMode();
        }
		
        // Pitch about X is applied before yaw about Z. The player offset is then applied with x
        // and y negated and z not negated, followed by the fixed start offset.
        GRAPH.rotateArea(lookUpDown, 1.0f, 0.0f, 0.0f);
        GRAPH.rotateArea(-lookLeftRight, 0.0f, 0.0f, 1.0f);

		GRAPH.translateArea(-x, -y, z);

		GRAPH.translateArea(-startX, -startY, -startHeight);
		
        x += dx;
        y -= dy;
        z += dz;
        
        // Deltas are cleared every call, so movement has no momentum and each rendered frame moves
        // only by the keys read in that call.
        dx = 0;
        dy = 0;
        dz = 0;
	}
}
