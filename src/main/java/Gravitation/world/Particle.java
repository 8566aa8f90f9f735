/*
 * Each simulation step, update(world) sums several terms into the acceleration A: pushes from
 * every other particle and every border of the world, a velocity damping term, and a pull of fixed
 * size 2 toward the current goal. move() then integrates A into V and V into R with World.dt and
 * clears A, so update must run before move in each step. forces also estimates a pressure from the
 * touching neighbours and turns it into the r and b colour components. draw uses that colour
 * together with an animation frame index and a heading that turns toward the goal.
 */
package Gravitation.world;

import Gravitation.Gravitation_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class Particle  {

    private float mass;
    private float radius;

    // цветовая компонента
    private int r, g, b;

    public Vector3D R = new Vector3D(0.0f, 0.0f, 0.0f);//coordinates
    private Vector3D dR = new Vector3D(0.0f, 0.0f, 0.0f);
    private Vector3D V = new Vector3D(0.0f, 0.0f, 0.0f);//speed
    private Vector3D dV = new Vector3D(0.0f, 0.0f, 0.0f);
    /**
     * Per-step accumulator: add_A sums into it during update, and move zeroes it after
     * integrating.
     */
    private Vector3D A = new Vector3D(0.0f, 0.0f, 0.0f);//acceleration
    /**
     * Only holds what setPSA or setAcceleration pass in and what getAcceleration returns; move
     * reads A, not dA.
     */
    private Vector3D dA = new Vector3D(0.0f, 0.0f, 0.0f);

    private List<Goal> goalList = new ArrayList<>();
    /**
     * Goal being steered to; null when no goal is chosen.
     */
    private Goal actualGoal;
    public float yGoalChange = 0.0f;

    private World world;

    private final float unitMass;
    private final float unitLength;
    private final float epsilon;

    public boolean collisionChecked = false;

    /**
     * Together these scale the damping in forces: with the defaults below the factor is betta·B0 ≈
     * 0.566 per unit of speed.
     */
    private float B0;
    private float betta = 1.0f/30.0f;

    /**
     * Only forces sets this, and nothing here clears it, so it stays true once set.
     */
    public boolean gotMaxPressure = false;     // Если хоть раз стало давление очень большим


    public Particle (float mass, float radius, int color, World world) {

        this.mass = mass;
        this.radius = radius;

        // Color is packed as 0xRRGGBB, so 0x336699 gives r 51, g 102, b 153.
        r = (color & 0xFF0000) >> 16;
        g = (color & 0xFF00) >> 8;
        b = color & 0xFF;



        unitMass = 1.0f;
        unitLength = 1.0f;
        epsilon = 1.0f;

        // With unitMass, unitLength and epsilon all 1, C is 72 and B0 = 2√72 ≈ 16.97.
        float C = 72.0f * epsilon / (unitLength * unitLength);

        B0 = (float) (2.0f * Math.sqrt(unitMass * C));
    }

    public float getMass ()  {
        return mass;
    }

    public float getRadius ()  {
        return radius;
    }

    /**
     * Position and speed go to R and V, but acceleration goes to dA, which integration does not
     * use.
     */
    public Particle setPSA (Vector3D position, Vector3D speed, Vector3D acceleration) {
        R.setVector(position);
        V.setVector(speed);
        dA.setVector(acceleration);

        return this;
    }

    public Particle setR (Vector3D R) {
        this.R.setVector(R);

        return this;
    }

    public Particle set_dR (Vector3D dR) {
        this.dR.setVector(dR);

        return this;
    }

    public Particle setV (Vector3D V) {
        this.V.setVector(V);

        return this;
    }

    public Particle setAcceleration (Vector3D acceleration) {
        dA.setVector(acceleration);

        return this;
    }

    public void setGoalList (List<Goal> goalList) {
        this.goalList = goalList;
    }


    public Vector3D getPosition ()  {
        return R;
    }

    public Vector3D getV ()  {
        return V;
    }

    public Vector3D getAcceleration ()  {
        return dA;
    }

    public Vector3D getMomentum ()  {
        return V.getScalarByVector(mass);
    }

    public float getKineticEnergy ()  {
        // For mass 2 and speed 3 this gives 2·9/2 = 9.
        return mass * V.getSquare() / 2;
    }

    public void update (World world) {

        // forces reads this field, so it is only valid after update has stored a world.
        this.world = world;

        /* физика смещения : силы, момент */
        forces();

        if (actualGoal != null) {
            // Direction from R to the goal is normalized and scaled to length 2, so the pull does
            // not grow with distance.
            Vector3D goalA = actualGoal.goalVector.getVectorPlusVector(R.getReversed()).normalize().scalarByVector(2.0f);
            add_A(goalA);

            // Arrival uses only x and y with strict bounds, so z is ignored and a position on the
            // box edge does not count.
            if (actualGoal.xMin < R.x && R.x < actualGoal.xMax && actualGoal.yMin < R.y && R.y < actualGoal.yMax) {
                actualGoal.setAchieved(true);
                actualGoal = null;
            }
        }

        // Picks the first unachieved goal in list order; its pull starts on the next update.
        if(actualGoal == null) {
            for(int i = 0; i < goalList.size(); i++){
                Goal goal = goalList.get(i);
                if(!goal.achieved){
                    actualGoal = goal;
                    break;
                }
            }
        }

        pressure();
    }

    /**
     * V is updated first and R then advances with the new V; with dt 0.01, A = (0,-10,0) and V =
     * 0, V becomes (0,-0.1,0) and R.y drops by 0.001. Forces enter A without division by mass.
     */
    public void move () {
        dV = A.getScalarByVector(World.dt);
        V.vectorPlusVector(dV);

        dR = V.getScalarByVector(World.dt);
        R.vectorPlusVector(dR);

        dR.setZero();
        dV.setZero();
        A.setZero();
    }

    private void bump () {
        if (R.getY() <= 0.0f + radius)
            setV(new Vector3D(V.getX() * 1.0f, Math.abs(V.getY()) * 1.0f, V.getZ() * 1.0f));
        if (R.getY() >= 10.0f - radius)
            setV(new Vector3D(V.getX() * 1.0f, -Math.abs(V.getY()) * 1.0f, V.getZ() * 1.0f));
        if (R.getX() <= -5.0f + radius)
            setV(new Vector3D(Math.abs(V.getX()) * 1.0f, V.getY() * 1.0f, V.getZ() * 1.0f));
        if (R.getX() >= 5.0f - radius)
            setV(new Vector3D(-Math.abs(V.getX()) * 1.0f, V.getY() * 1.0f, V.getZ() * 1.0f));
        if (R.getZ() <= -5.0f + radius)
            setV(new Vector3D(V.getX() * 1.0f, V.getY() * 1.0f, Math.abs(V.getZ()) * 1.0f));
        if (R.getZ() >= 5.0f - radius)
            setV(new Vector3D(V.getX() * 1.0f, V.getY() * 1.0f, -Math.abs(V.getZ()) * 1.0f));

    }

    private void forces () {

        // Collects particles closer than 2·radius; summAF sums (−r_)·F over them for the pressure
        // estimate.
        List<Particle> nearestSpheres = new ArrayList<Particle>();
        float summAF = 0.0f;

        // Взаимодействие со сферами
        for (int i = 0; i < world.particleList.size(); i++) {
            Particle another = world.particleList.get(i);

            if (this != another) {
                // r_ points from the other particle to this one, and the reference distance uses
                // this particle's radius only.
                Vector3D r_ = new Vector3D(this.R.x - another.R.x, this.R.y - another.R.y, this.R.z - another.R.z);
                Vector3D F_ = World.LJForcesPositive(r_, 2f * radius * unitLength, epsilon);

                add_A(F_);  // // реализует работу  ф I g
                if (r_.getLength() < 2.0f * radius * unitLength) {
                    nearestSpheres.add(another);
                    summAF += r_.getReversed().getScalarProduct(F_);
                }
            }

        }


        // Mode 1 restarts from pure blue each step; mode 2 fades r down and b up by 1 per step, so
        // a peak decays over up to 255 steps; other modes keep last values.
        switch (Gravitation_2.pressureDisplayMode)  {
            case 1:

                r = 0;
                b = 255;
                break;

            case 2:

                if (r > 0) {
                    r--;
                }
                if (b < 255) {
                    b++;
                }
                break;

        }


        // With fewer than three touching neighbours there is no polygon, so the colour stays as
        // set above.
        if (nearestSpheres.size() >= 3 ) {

            // Neighbours at or above this particle's y come first by increasing x, then those
            // below by decreasing x, which in y-up axes runs clockwise around it.
            Collections.sort(nearestSpheres, new Comparator<Particle>() {
                // сортировка по часовой стрелке для вычисления площади нужного многоугольника

                @Override
                public int compare(Particle o1, Particle o2) {
                    if (o1.R.y >= R.y) {
                        if (o2.R.y < R.y)
                            return -1;
                        if (o1.R.x < o2.R.x)
                            return -1;
                        else if (o1.R.x == o2.R.x)
                            return 0;
                        return 1;
                    }
                    else {    // o1.R.y < R.y
                        if (o2.R.y >= R.y)
                            return 1;
                        if (o1.R.x > o2.R.x)
                            return -1;
                        else if (o1.R.x == o2.R.x)
                            return 0;
                        return 1;
                    }
                }
            });

            // Shoelace sum over neighbour centres; with this particle at the origin and neighbours
            // sorted to (-1,0),(0,1),(1,0),(0,-1), each term is -1, so summ = -4.
            float summ = 0.0f;
            for (int i = 0; i < nearestSpheres.size(); i++) {

                Vector3D r1 = nearestSpheres.get(i).R;
                Vector3D r2 = (i == nearestSpheres.size() - 1) ? nearestSpheres.get(0).R : nearestSpheres.get(i + 1).R;

                summ += (r1.x * r2.y - r2.x * r1.y);
            }

            // Clockwise order makes summ negative, so V is positive: a quarter of the polygon
            // area, 0.5 for the example. This local V hides the velocity field.
            float V = - summ / 8.0f;
            float d = 2.0f;

            // With d = 2 this is -summAF/(4V); summAF = -2 and V = 0.5 give p = 1.
            float p = -1.0f / (2.0f * V) * summAF * (1.0f / d);


            // Управление цветом
            int col = (int) ( p * ( 255.0f / Gravitation_2.pressureScale));

            if (col > 255) {
                col = 255;
                gotMaxPressure = true;
            }

            // Mode 1 shows the current pressure; modes 2 and 3 only raise r and lower b, keeping
            // the highest value seen.
            switch (Gravitation_2.pressureDisplayMode)  {
                case 1:

                    r = col;
                    b = 255 - col;
                    break;

                case 2:

                    if ( r < col) {
                        r = col;
                    }
                    if ( b > 255 - col) {
                        b = 255 - col;
                    }
                    break;

                case 3:

                    if ( r < col) {
                        r = col;
                    }
                    if ( b > 255 - col) {
                        b = 255 - col;
                    }
                    break;

            }

        }

        // Взаимодействие с бордерами(линнейное)
        for (int i = 0; i < world.borderList.size(); i++) {
            Border border = world.borderList.get(i);

            Vector3D A = border.R1;
            Vector3D B = border.R2;

            Vector3D AB = border.R;

            Vector3D AR = R.getVectorPlusVector(A.getReversed());
            Vector3D BR = R.getVectorPlusVector(B.getReversed());

            // Angles of AR and BR against the border direction AB.
            float alpha1 = Math.abs(AB.getAngleBetweenVectors(AR));
            float alpha2 = Math.abs(AB.getAngleBetweenVectors(BR));

            float S, h, ac;
            Vector3D AC, r_;
            Vector3D F_;

            // One angle above 90 and the other below means R projects between A and B, so the flat
            // side of the border applies; otherwise only the end points are checked.
            if (alpha1 > 90.0f && alpha2 < 90.0f || alpha1 < 90.0f && alpha2 > 90.0f) {

                // S is the area of triangle A, B, R, so 2S/|AB| is the distance to the line and h
                // is that distance times radius·unitLength; the test passes when the distance is
                // below 1, e.g. radius 0.5 and distance 0.8 give h 0.4.
                S = AB.getVectorProduct(AR).getLength() / 2.0f;
                h = 2.0f * radius * unitLength * S / AB.getLength();

                if (h < 1.0f * radius * unitLength) {

                    ac = AR.getProjectionOnVector(AB);
                    AC = AB.getNormalized().scalarByVector(ac);
                    // C = A + AC is the foot of the perpendicular; r_ = R − C is then scaled in
                    // place by 2·radius before the force call.
                    r_ = A.getVectorPlusVector(AC).getVectorPlusVector(R.getReversed()).reverse();
                    r_.scalarByVector (2.0f * radius * unitLength);

                    F_ = World.LJForcesPositive(r_, 2.0f * radius * unitLength, epsilon);
                    add_A(F_);     //реализует  ф I l

                    // The border records the force with its position ac along AB from A; the end
                    // cases record 0 and |AB|.
                    border.addDumpF(F_, ac);
                }
            }
            else if (AR.getLength() < 1.0f * radius * unitLength) {

                Vector3D ARDouble = AR.getScalarByVector(2.0f * radius * unitLength);
                F_ = World.LJForcesPositive(ARDouble, 2.0f * radius * unitLength, epsilon);
                add_A(F_);    // реализует  ф I g
                border.addDumpF(F_, 0.0f);
            }
            else if (BR.getLength() < 1.0f * radius * unitLength) {

                Vector3D BRDouble = BR.getScalarByVector(2.0f * radius * unitLength);
                F_ = World.LJForcesPositive(BRDouble, 2.0f * radius * unitLength, epsilon);
                add_A(F_);    // реализует  ф I g
                border.addDumpF(F_, AB.getLength());
            }
        }


        // Damping opposite to V, proportional to speed.
        Vector3D BV = V.getReversed().scalarByVector(betta * B0);
        add_A(BV);

    }

    private void pressure() {

    }

    /**
     * Sums in place, so all contributions of a step add up until move clears A.
     */
    public void add_A (Vector3D vector) {
        A.x += vector.x;
        A.y += vector.y;
        A.z += vector.z;
    }

    // ПЕРЕДЕЛАТЬ
    private int iter = new Random().nextInt(50000);
    /**
     * Accumulates |V| per draw; each time it passes 7 the frame index iter advances once and the
     * remainder carries over, e.g. speed 3 advances on every third draw.
     */
    private float frameIter = 0;
    private float rotateAngle = 0;

    public void draw() {

        Gravitation_2.GRAPH.setTexture("stone");

        if (!Gravitation_2.drawAnimation) {
            Gravitation_2.GRAPH.setColor(r, g, b);//set form color
        }
        else {
            // In animation mode red is fixed at 255 and both g and b come from b.
            Gravitation_2.GRAPH.setColor(255, b, b);
        }

        frameIter += V.getLength();

        float framespeed = 7;
        if(frameIter >= framespeed){
            frameIter -= framespeed;
            iter++;
        }

        // With no unachieved goal the particle keeps its heading.
        float rotateAngle0 = rotateAngle;

        if (actualGoal != null) {
            Vector3D goalDirection = actualGoal.goalVector.getVectorPlusVector(R.getReversed());
            // Target heading is the angle between the goal direction and +y, signed by that
            // direction's x.
            rotateAngle0 = (goalDirection.getAngleBetweenVectors(new Vector3D(0,1,0)))* Math.signum(goalDirection.x);
        }

        // Turns 0.9 per draw; closer than 0.9 to the target it steps past it and alternates around
        // it.
        float rotateSpeed = 0.9f;
        if(rotateAngle > rotateAngle0){
            rotateAngle -= rotateSpeed;
        }
        else if (rotateAngle < rotateAngle0){
            rotateAngle += rotateSpeed;
        }

        Gravitation_2.GRAPH.drawParticle(R, radius, rotateAngle, iter);
    }

}
