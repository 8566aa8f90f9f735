/*
 * Builds starting scenes in a World for particles that head toward a door. Each conf method
 * scatters particles at random in a rectangle through generateRandomParticles and gives them a
 * list of Goal targets. It then adds wall Borders, floor MultiPlanes or Plane2Ds and, in
 * confWhiteHall, 3D models with their own borders. Lengths are multiples of world.a, read once in
 * the constructor. The counters numberIter and iterCount belong to the instance and are shared by
 * every placement call, so the order of calls and any reset of numberIter decide how many
 * particles each call places.
 */
package Gravitation;

import Gravitation.world.Border;
import Gravitation.world.Goal;
import Gravitation.world.Model3D;
import Gravitation.world.MultiPlane;
import Gravitation.world.Particle;
import Gravitation.world.PhysicalModel3D;
import Gravitation.world.Plane2D;
import Gravitation.world.Vector3D;
import Gravitation.world.World;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public  class InitialConfigurations {
    /**
     * Target of every add: the conf methods write particles, borders and planes straight into it.
     */
    private World world;
    /**
     * Mass given to each new particle, copied from world.m.
     */
    private final float m;
    /**
     * a is the length unit that most coordinates here are multiplied by.
     */
    private final float a, D;
    /**
     * Created without a seed, so each run draws different start positions.
     */
    private Random rand = new Random();
    /**
     * Particles placed by the current placement loop; it equals number when a call ends and stays
     * there until reset.
     */
    private int numberIter=0;
    private int iterCount=0;                                 // ограничитель количества генерации частиц
    private float x,y;                                   //generate X-Y-coordinate
    /**
     * Scratch reference used while scanning existing particles; the new particle is a local of the
     * same name that shadows it.
     */
    private Particle particle;
    private int number;

    /**
     * number is the count of particles that each call of generateRandomParticles places.
     */
    public InitialConfigurations(World world,int number){
        this.world=world;
        this.number=number;

        // Both are primitive copies, so changing world.m or world.a after construction does not
        // change the masses or sizes used here.
        m = world.m;
        a = world.a;
        // D takes world.m, not world.a. Nothing in this class reads D.
        D = world.m;
    }

    /**
     * Rectangular room 62a wide whose top wall at y=0 has a 4a door from x=29a to 33a; particles
     * start in x 1a..61a and y -16a..-49a, below the door, with a first goal at the door and a
     * second 100a above it.
     */
    public void confSquare(){
        float xShift=1*a;
        float yShift=-16*a;
        float width=60*a;
        float height=33*a;
        List<Goal> goalList=new ArrayList<>();
        Goal goal;
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        // x = 31a is the door centre, (29a+33a)/2; the bounds pair the door's x range with y from
        // 0 to Float.MAX_VALUE.
        goal.setGoalVector(new Vector3D(31*a,1,0));
        goal.setBoundaries(29*a,33*a,0,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирую линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,100*a,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);

        // The overlap test in generateRandomParticles looks only at particles, so adding walls
        // after placement does not affect it.
        generateRandomParticles(xShift,yShift,width,height,goalList);

        Vector3D R1,R2;
        R1=new Vector3D(0,0,0);
        R2=new Vector3D(29*a,0,0);
        // Top wall left of the door, 0..29a; the next one runs 33a..62a, and the gap between them
        // is the door.
        Border border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(33*a,0,0);
        R2=new Vector3D(62*a,0,0);
        border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        // Side walls run from the top wall at y=0 down to -60a.
        R1=new Vector3D(0,0,0);
        R2=new Vector3D(0,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        R1=new Vector3D(62*a,0,0);
        R2=new Vector3D(62*a,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        // Floor outline follows the room walls, passing through both door edges at 29a and 33a.
        MultiPlane multiPlane=new MultiPlane();
        multiPlane.addVector(new Vector3D(0,-60*a,0));
        multiPlane.addVector(new Vector3D(0,0,0));
        multiPlane.addVector(new Vector3D(29*a,0,0));
        multiPlane.addVector(new Vector3D(33*a,0,0));
        multiPlane.addVector(new Vector3D(62*a,0,0));
        multiPlane.addVector(new Vector3D(62*a,-60*a,0));
        multiPlane.setColor(0xaaaaaa);
        world.addMultiPlane(multiPlane);

        // Second polygon is a rectangle 12a wide and 20a tall, x 25a..37a above the door, centred
        // on its 31a middle.
        multiPlane=new MultiPlane();
        multiPlane.addVector(new Vector3D(25*a,0,0));
        multiPlane.addVector(new Vector3D(25*a,20*a,0));
        multiPlane.addVector(new Vector3D(37*a,20*a,0));
        multiPlane.addVector(new Vector3D(37*a,0,0));
        multiPlane.setColor(0xaaaaaa);
        world.addMultiPlane(multiPlane);
    }

    /**
     * Places three groups of number particles, each aimed at its own 5-wide gap between four
     * copies of a support model, over two textured floor rectangles and inside a frame of wall
     * models.
     */
    public void confWhiteHall(){
        float xShift;
        float yShift;
        float width;
        float height;

        /**
         * координаты двери по оси y остаются постоянными
        */
        xShift= 4.5f*a;
        yShift=-16*a;
        // Each group spans x from xShift to xShift+28; unlike height, width has no a factor.
        width= 28;
        height=33*a;

        // canal is the gap width, and 15+canal = 20 is the pitch between gaps, between groups and
        // between support copies.
        final float canal = 5;   //ширина щели коридора

        List<Goal> goalList=new ArrayList<>();
        Goal goal;
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        // Goal x for group k is ((15+canal)*k - canal/2)*a, the middle of its gap: k=1 gives
        // (20-2.5)a = 17.5a, inside the bounds 15a..20a.
        goal.setGoalVector(new Vector3D(((15+canal)*1-canal/2)*a,1,0));
        goal.setBoundaries(15*a,(15+canal)*a,0,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирную линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,100*a,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);

        // This first call starts from numberIter 0 only if no earlier placement ran on this
        // instance.
        generateRandomParticles(xShift,yShift,width,height,goalList);


        // xShift = (15+5+7.5-3)a = 24.5a, 20a right of the first group's 4.5a, matching the pitch
        // between gaps.
        xShift= (15+canal+7.5f-3)*a;

        goalList=new ArrayList<>();
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        // For k=2 the goal x is (40-2.5)a = 37.5a, the middle of the 35a..40a gap.
        goal.setGoalVector(new Vector3D(((15+canal)*2-canal/2)*a,1,0));
        // For k=2 this gives ((15+5)*2-5)*a = 35*a to 40*a, the same 5*a gap width as groups 1
        // and 3 (15..20*a and 55..60*a).
        goal.setBoundaries(((15+canal)*2-canal)*a,(15+canal)*2*a,0,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирную линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,100*a,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);
        numberIter=0;

        generateRandomParticles(xShift,yShift,width,height,goalList);


        // xShift = (40+4.5)a = 44.5a; with k=3 the goal sits at 57.5a inside 55a..60a.
        xShift= ((15+canal)*2+7.5f-3)*a;

        goalList=new ArrayList<>();
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        goal.setGoalVector(new Vector3D(((15+canal)*3-canal/2)*a,1,0));
        goal.setBoundaries(((15+canal)*3-canal)*a,(15+canal)*3*a,0,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирную линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,100*a,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);
        numberIter=0;

        generateRandomParticles(xShift,yShift,width,height,goalList);

        // Two floor rectangles share the edge y=0 and span x -15a..90a, one down to -58a and one
        // up to 30a; they go straight into world.plane2DList.
        Plane2D plane2D= new Plane2D(new Vector3D(-15*a,0,0), new Vector3D(90*a,-58*a,0));
        plane2D.setTexture("parket");
        plane2D.setColor(0xaaaaaa);
        world.plane2DList.add(plane2D);
        plane2D = new Plane2D(new Vector3D(-15*a,0,0), new Vector3D(90*a,30*a,0));
        plane2D.setTexture("parket90");
        plane2D.setColor(0xcccccc);
        world.plane2DList.add(plane2D);

        PhysicalModel3D pm;
        InputStream frame;
        Model3D m3d;
        List<Border> borderList;

        // One wall mesh is loaded from the classpath and the same Model3D is reused for every wall
        // piece below; these pieces get no border list, and nothing from them is added to
        // world.borderList.
        frame = Gravitation_2.class.getResourceAsStream("/walls/oneWallN1.obj");
        m3d=Gravitation_2.GRAPH.loadObjModel(frame);
            pm=new PhysicalModel3D(m3d,null,new Vector3D(-15,0.001f,0));
            world.physModel3DList.add(pm);
        pm=new PhysicalModel3D(m3d,null,new Vector3D(75,0.001f,0));
        world.physModel3DList.add(pm);

        // Rotated pieces on the left (x=-13.51) and right (x=90.001); i=1..4 gives y -13.51,
        // -28.51, -43.51, -58.51, a step of 15.
        for(int i=1;i<=4;i++){
            pm=new PhysicalModel3D(m3d,null,
                    new Vector3D(-13.51f,-15*i+1.49f,0.001f));
            pm.setRotate(90);
            world.physModel3DList.add(pm);

            pm=new PhysicalModel3D(m3d,null,
                    new Vector3D(90.001f,-15*i+1.501f+0.01f,0.001f));
            pm.setRotate(90);
            world.physModel3DList.add(pm);
        }

        // Bottom row: i=0..5 gives x -15, 0, 15, 30, 45, 60 at y=-58.51, and the piece after the
        // loop adds x=75, seven pieces 15 apart.
        for(int i=0;i<=5;i++){
            pm=new PhysicalModel3D(m3d,null,
                    new Vector3D(-15+15*i,-58.51f,0.01f));
            world.physModel3DList.add(pm);
        }

        pm=new PhysicalModel3D(m3d,null,
                new Vector3D(75,-58.51f,0));
        world.physModel3DList.add(pm);

        frame = Gravitation_2.class.getResourceAsStream("/walls/wallsN10.obj");
        m3d=Gravitation_2.GRAPH.loadObjModel(frame);
        // Four support copies at x 0, 20, 40, 60; each outline spans local x 0..15, leaving 5-wide
        // gaps at 15..20, 35..40 and 55..60, the ranges the goals bound as multiples of a.
        for(int i=0;i<4;i++){
            // A new list is built for each copy, so no two models share Border objects.
            borderList = getWhiteHallBorderList();                  //список границ опоры
            pm = new PhysicalModel3D(m3d, borderList,new Vector3D((15+canal)*i,0,0));       //позиция на сцене
            pm.transparentOnButton=true;                            //прозрачность на горизонтальном участке опоры
            // Adds the list the model returns after construction, not the local list passed in.
            world.borderList.addAll(pm.getBorderList());            //добавляем границы в общий список границ
            world.physModel3DList.add(pm);
        }
    }

    /**
     * Получить список границ опоры
     */
    private List<Border> getWhiteHallBorderList(){
        // Returns a new list of 16 invisible segments forming one closed outline in local units
        // with no a factor, each starting where the previous one ends, from (0,0) round to (0,0);
        // it spans x 0..15 and y -0.75..6.825.
        final boolean visible=false;
        List<Border> borderList=new ArrayList<>();
        borderList.add(new Border(new Vector3D(0,0,0),new Vector3D(4.23f,0,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(4.23f,0,0),new Vector3D(4.23f,-0.75f,0))
                .setVisibility(visible));
        // Bottom of a dip at y=-0.75 from x 4.23 to 10.75 (4.23+6.52); the next segment rises from
        // that end.
        borderList.add(new Border(new Vector3D(4.23f,-0.75f,0),new Vector3D(4.23f+6.52f,-0.75f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(4.23f+6.52f,-0.75f,0),new Vector3D(4.23f+6.52f,0,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(10.75f,0,0),new Vector3D(15,0,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15,0,0),new Vector3D(15,1.68f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15,1.68f,0),new Vector3D(15f-1.527f,1.68f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15f-1.527f,1.68f,0),new Vector3D(15f-1.527f,2.355f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15f-1.527f,2.355f,0),new Vector3D(15f-5.077f,2.355f,0))
                .setVisibility(visible));
        // Highest part of the outline: from x 9.923 (15-5.077) to 5.163 (15-9.837) at y 6.825.
        borderList.add(new Border(new Vector3D(15f-5.077f,2.355f,0),new Vector3D(15f-5.077f,6.825f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15f-5.077f,6.825f,0),new Vector3D(15f-9.837f,6.825f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15f-9.837f,6.825f,0),new Vector3D(15f-9.837f,2.355f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15f-9.837f,2.355f,0),new Vector3D(15f-13.387f,2.355f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15f-13.387f,2.355f,0),new Vector3D(15f-13.387f,1.68f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(15f-13.387f,1.68f,0),new Vector3D(0,1.68f,0))
                .setVisibility(visible));
        borderList.add(new Border(new Vector3D(0,1.68f,0),new Vector3D(0,0,0))
                .setVisibility(visible));
        return borderList;
    }

    /**
     * Same door, start area and goals as confSquare, except the first goal has y 0 and each top
     * wall slopes from the door edge at y=0 up to y=29a at the side wall, so the room grows taller
     * away from the door; side walls run from 29a down to -60a.
     */
    public void confExpand(){
        float xShift=1*a;
        float yShift=-16*a;
        float width=60*a;
        float height=33*a;
        List<Goal> goalList=new ArrayList<>();
        Goal goal;
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,0,0));
        goal.setBoundaries(29*a,33*a,0,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирую линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,100*a,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);

        generateRandomParticles(xShift,yShift,width,height,goalList);

        Vector3D R1,R2;
        R1=new Vector3D(0,29*a,0);
        R2=new Vector3D(29*a,0,0);
        Border border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(33*a,0,0);
        R2=new Vector3D(62*a,29*a,0);
        border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(0,29*a,0);
        R2=new Vector3D(0,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        R1=new Vector3D(62*a,29*a,0);
        R2=new Vector3D(62*a,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        MultiPlane multiPlane=new MultiPlane();
        multiPlane.addVector(new Vector3D(0,-60*a,0));
        multiPlane.addVector(new Vector3D(0,29*a,0));
        multiPlane.addVector(new Vector3D(29*a,0,0));
        multiPlane.addVector(new Vector3D(33*a,0,0));
        multiPlane.addVector(new Vector3D(62*a,29*a,0));
        multiPlane.addVector(new Vector3D(62*a,-60*a,0));
        multiPlane.setColor(0xaaaaaa);
        world.addMultiPlane(multiPlane);
    }

    /**
     * Mirror of confExpand: top walls drop from the door at y=0 to y=-29a at the sides, and
     * particles start at yShift -30a, so y runs -30a..-63a, below the slope ends.
     */
    public void confContract(){
        float xShift=1*a;
        float yShift=-30*a;
        float width=60*a;
        float height=33*a;
        List<Goal> goalList=new ArrayList<>();
        Goal goal;
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,0,0));
        goal.setBoundaries(29*a,33*a,0,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирую линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,100*a,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);

        generateRandomParticles(xShift,yShift,width,height,goalList);

        Vector3D R1,R2;
        R1=new Vector3D(0,-29*a,0);
        R2=new Vector3D(29*a,0,0);
        Border border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(33*a,0,0);
        R2=new Vector3D(62*a,-29*a,0);
        border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(0,-29*a,0);
        R2=new Vector3D(0,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        R1=new Vector3D(62*a,-29*a,0);
        R2=new Vector3D(62*a,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        MultiPlane multiPlane=new MultiPlane();
        multiPlane.addVector(new Vector3D(0,-60*a,0));
        multiPlane.addVector(new Vector3D(0,-29*a,0));
        multiPlane.addVector(new Vector3D(29*a,0,0));
        multiPlane.addVector(new Vector3D(33*a,0,0));
        multiPlane.addVector(new Vector3D(62*a,-29*a,0));
        multiPlane.addVector(new Vector3D(62*a,-60*a,0));
        multiPlane.setColor(0xaaaaaa);
        world.addMultiPlane(multiPlane);
    }

    /**
     * linesLength is given in units of a and rescaled; for linesLength 10 with a=1, L=10, yEnd=10
     * and yDelete=40.
     */
    public void confVerticalLines(float linesLength){
        linesLength=linesLength*a;
        float xShift=1*a;
        float yShift=-16*a;
        float width=60*a;
        float height=33*a;

        world.yEnd=linesLength;
        // yDelete sits 30a above the line ends, the same height as the last goal vector.
        world.yDelete=30*a+linesLength;

        List<Goal> goalList=new ArrayList<>();
        Goal goal;
        // фронт частиц перейдет линию двери вниз
        goal=new Goal();
        // First goal lies just below the door line at y=-0.1a, bounded to the door's x range.
        goal.setGoalVector(new Vector3D(31*a,-0.1f*a,0));
        goal.setBoundaries(29*a,33*a,-0.1f*a,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,linesLength,0));
        goal.setBoundaries(29*a,33*a,linesLength,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирную линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,30*a+linesLength,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);

        generateRandomParticles(xShift,yShift,width,height,goalList);

        // Top walls at y=L plus vertical lines at x=29a and 33a from L down to 0 form three strips
        // above y=0; only the middle one, 29a..33a, is open at the top.
        Vector3D R1,R2;
        R1=new Vector3D(0,linesLength,0);
        R2=new Vector3D(29*a,linesLength,0);
        Border border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(29*a,linesLength,0);
        R2=new Vector3D(29*a,0,0);
        border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(33*a,0,0);
        R2=new Vector3D(33*a,linesLength,0);
        border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(33*a,linesLength,0);
        R2=new Vector3D(62*a,linesLength,0);
        border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(0,linesLength,0);
        R2=new Vector3D(0,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        R1=new Vector3D(62*a,linesLength,0);
        R2=new Vector3D(62*a,-60*a,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        // Two floor polygons split at x=33a; the first also covers the area below the door.
        MultiPlane multiPlane=new MultiPlane();
        multiPlane.addVector(new Vector3D(29*a,-60*a,0));
        multiPlane.addVector(new Vector3D(0,-60*a,0));
        multiPlane.addVector(new Vector3D(0,linesLength,0));
        multiPlane.addVector(new Vector3D(29*a,linesLength,0));
        multiPlane.addVector(new Vector3D(29*a,0,0));
        multiPlane.addVector(new Vector3D(33*a,0,0));
        multiPlane.addVector(new Vector3D(33*a,-60*a,0));
        multiPlane.setColor(0xaaaaaa);
        world.addMultiPlane(multiPlane);

        multiPlane=new MultiPlane();
        multiPlane.addVector(new Vector3D(33*a,0,0));
        multiPlane.addVector(new Vector3D(33*a,linesLength,0));
        multiPlane.addVector(new Vector3D(62*a,linesLength,0));
        multiPlane.addVector(new Vector3D(62*a,-60*a,0));
        multiPlane.addVector(new Vector3D(33*a,-60*a,0));
        multiPlane.setColor(0xaaaaaa);
        world.addMultiPlane(multiPlane);
    }

    /**
     * alpha is in degrees and bb = 29a·tan(alpha): positive alpha slopes the top walls down like
     * confContract, negative up like confExpand, and 0 gives a flat top. For alpha=45, bb=29a,
     * bottomPoint=-79a and yShift=-44a, so particles start at y -44a..-77a; for alpha=-45, bb=-29a
     * and the clamps keep bottomPoint at -50a and yShift at -15a.
     */
    public void confTune(float alpha){
        float aa=29*a;
        float bb= aa*(float)Math.tan(alpha*Math.PI/180);
        float bottomPoint=-50*a-(bb>0 ? bb :0);
        float xShift=1*a;
        float yShift=-15*a-(bb>0 ? bb :0);
        float width=60*a;
        float height=33*a;
        List<Goal> goalList=new ArrayList<>();
        Goal goal;
        // фронт частиц перейдет по вертикали двери в полную ширину
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,0,0));
        goal.setBoundaries(29*a,33*a,0,Float.MAX_VALUE);
        goalList.add(goal);
        // фронт частиц пересечет пунктирую линию
        goal=new Goal();
        goal.setGoalVector(new Vector3D(31*a,100*a,0));
        goal.setBoundariesExist(false);
        goalList.add(goal);

        generateRandomParticles(xShift,yShift,width,height,goalList);

        Vector3D R1,R2;
        R1=new Vector3D(0,-bb,0);
        R2=new Vector3D(aa,0,0);
        Border border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        // Right wall starts at aa+4a = 33a and ends at 2aa+4a = 62a, so the door is 4a wide as in
        // the other rooms.
        R1=new Vector3D(aa+4*a,0,0);
        R2=new Vector3D(2*aa+4*a,-bb,0);
        border=new Border(R1,R2);
        border.setColor(0xffffff);
        world.addBorder(border);

        R1=new Vector3D(0,-bb,0);
        R2=new Vector3D(0,bottomPoint,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        R1=new Vector3D(62*a,-bb,0);
        R2=new Vector3D(62*a,bottomPoint,0);
        border=new Border(R1,R2);
        border.setColor(0xbbbbbb);
        world.addBorder(border);

        MultiPlane multiPlane=new MultiPlane();
        // Outline starts at x=(2aa+4a)/2 = 31a, the midpoint of the bottom edge.
        multiPlane.addVector(new Vector3D((2*aa+4*a)/2,bottomPoint,0));
        multiPlane.addVector(new Vector3D(0,bottomPoint,0));
        multiPlane.addVector(new Vector3D(0,-bb,0));
        multiPlane.addVector(new Vector3D(aa,0,0));
        multiPlane.addVector(new Vector3D(aa+4*a,0,0));
        multiPlane.addVector(new Vector3D(2*aa+4*a,-bb,0));
        multiPlane.addVector(new Vector3D(2*aa+4*a,bottomPoint,0));

        multiPlane.setColor(0xaaaaaa);
        world.addMultiPlane(multiPlane);
    }

    public void generateRandomParticles(float xShift,float yShift,float width,float height,List<Goal> goalList){
        // particleRadius is in units of a; it is multiplied by a wherever it is used.
        float radius=Gravitation_2.particleRadius;                                //задаются начальные условия

        // Loop runs while numberIter < number, so each call places number particles. numberIter
        // is not reset on entry: confWhiteHall sets it to 0 before its second and third calls, and
        // without that those calls would place nothing because the counter is already at number.
        while(numberIter<number){
            iterCount++;
            // iterCount is never reset, so the 50000-attempt limit is shared by every call on this
            // instance, and rejected positions count toward it. When it is exceeded the process
            // exits with status 1 after printing the messages.
            if(iterCount>50000){
                System.err.println("Невозможно удовлетворить начальным условиям");
                System.err.println("Убавьте количество элементов");
                System.exit(1);
            }
            // nextFloat is in [0,1), so x falls in [xShift, xShift+width) and y in (yShift-height,
            // yShift], counting down from yShift.
            x=xShift+rand.nextFloat()*width;
            y=yShift-rand.nextFloat()*height;
            // позиция отбрасывается, если пересекается с уже существующей частицей
            boolean free=true;
            for(int i=0;i<world.particleList.size();i++){
                particle=world.particleList.get(i);
                // Length of particle.R - (x,y); centres closer than two radii are rejected. With
                // radius 0.5 and a=1, any distance under 1 fails. Every particle in the world is
                // checked, including earlier groups, but walls are not.
                if(new Vector3D(-x,-y,0).vectorPlusVector(particle.R).getLength()<2*radius*a){
                    free=false;
                    break;
                }
            }
            if(!free) continue;
            // Mass 1*m and radius radius*a; this local shadows the particle field.
            Particle particle=new Particle(1*m,radius*a,255,world);
            particle.setR(new Vector3D(x,y,0));
            particle.setV(new Vector3D(0,0,0));
            // All particles from one call share the same goalList object.
            particle.setGoalList(goalList);
            world.addSphere(particle);
            // Only successful placements count here; rejected positions only raise iterCount.
            numberIter++;
        }
    }
}
