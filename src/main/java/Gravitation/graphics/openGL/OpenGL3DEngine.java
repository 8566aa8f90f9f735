/*
 * Implements the program's graphics interface on LWJGL's fixed-function OpenGL. start opens a
 * Display inside an AWT Canvas, sets up depth testing, texturing and a perspective projection, and
 * then creates the textures, font and keyboard/mouse control. Obj meshes are compiled once into
 * display lists, and their ids are stored on the returned models; the draw methods later replay
 * those lists or emit immediate-mode quads under a pushed matrix. Each frame the caller runs
 * startNextFrame, positions the scene with translateArea/rotateArea, and then draws, while
 * transparentMode, flipped by changeTransparentMode, gates blending in draw3DModel.
 */
package Gravitation.graphics.openGL;

import Gravitation.FontStandart;
import Gravitation.Gravitation_2;
import Gravitation.Textures;
import Gravitation.graphics.Control;
import Gravitation.graphics.GraphicsEngine;
import Gravitation.graphics.openGL.objLoader.ObjLoader;
import Gravitation.graphics.openGL.objLoader.Triangle;
import Gravitation.world.AnimatedModel;
import Gravitation.world.Model3D;
import Gravitation.world.Vector3D;

import java.awt.Canvas;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Sphere;

public class OpenGL3DEngine implements GraphicsEngine {

    /**
     * One GLU sphere shared by every particle drawn without animation.
     */
    private Sphere sphere = new Sphere();
    private FontStandart font;
    private Control control;
    private Textures textures;
    private Canvas canvas = new Canvas();
    /**
     * Frames used by drawParticle when animation is on; it is null until setParticle is called, so
     * it must be set before animated particles are drawn.
     */
    private AnimatedModel particleModel;
    /**
     * Blending in draw3DModel needs both this flag and the caller's flag to be true.
     */
    private boolean transparentMode = false;

    /**
     * The Display is created first because the GL11 calls after it need a current context. The
     * projection uses a 45-degree field of view, the float aspect width / height (800x600 gives
     * about 1.33) and a depth range of 0.01 to 1000. MODELVIEW is left selected so per-frame
     * transforms never touch the projection. Textures, font and control are built last, once the
     * context exists.
     */
    @Override
    public void start(int width, int height) {
        Display.setTitle("3D");
        try {
            Display.setDisplayMode(new DisplayMode(width, height));
            Display.setParent(canvas);
            Display.create();
        } catch (LWJGLException le1) {
            System.out.println("Exception in Display.___()");
            le1.printStackTrace();
        }
        // Enable Texture Mapping
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Set the background Color
        GL11.glClearColor(0f, 0f, 0f, 0f);
        // Depth buffer setup
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        Display.setVSyncEnabled(false);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        // Select The Projection Matrix
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        // Reset The Projection Matrix
        GL11.glLoadIdentity();
        //Calculate the aspect ratio of the window
        GLU.gluPerspective(45.0f, (float) width / height, 0.01f, 1000f);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        // Grabbing hides the cursor and keeps it inside the window, so mouse deltas can steer the
        // view without the pointer leaving.
        Mouse.setGrabbed(true);
        textures = new Textures();
        font = new FontStandart(this);
        control = new OpenGLControl();
    }

    /**
     * Parses the stream into a mesh with positions, texture coordinates and optional normals, then
     * compiles it into one display list, so each later draw is a single glCallList. Normals are
     * sent only when the file had them, and the texture v coordinate is negated to flip the
     * vertical texture axis.
     */
    @Override
    public Model3D loadObjModel(InputStream frame) {
        Model3D wallModel = ObjLoader.load_v_vn_vt(frame);
        int wallModelList = GL11.glGenLists(1);
        boolean haveN = wallModel.haveNormals;
        GL11.glNewList(wallModelList, GL11.GL_COMPILE);
        Triangle[] triangles = wallModel.tr;
        GL11.glBegin(GL11.GL_TRIANGLES);
        for (int j = 0; j < triangles.length; j++) {
            Triangle t = triangles[j];
            if (haveN) {
                GL11.glNormal3f(t.n1.nx, t.n1.ny, t.n1.nz);
            }
            GL11.glTexCoord2f(t.t1.tx, -t.t1.ty);
            GL11.glVertex3f(t.v1.x, t.v1.y, t.v1.z);
            if (haveN) {
                GL11.glNormal3f(t.n2.nx, t.n2.ny, t.n2.nz);
            }
            GL11.glTexCoord2f(t.t2.tx, -t.t2.ty);
            GL11.glVertex3f(t.v2.x, t.v2.y, t.v2.z);
            if (haveN) {
                GL11.glNormal3f(t.n3.nx, t.n3.ny, t.n3.nz);
            }
            GL11.glTexCoord2f(t.t3.tx, -t.t3.ty);
            GL11.glVertex3f(t.v3.x, t.v3.y, t.v3.z);
        }
        GL11.glEnd();
        // This is a plain Java field assignment, not a GL command, so placing it inside the list
        // recording has no effect on the list.
        wallModel.openGLList = wallModelList;
        GL11.glEndList();
        return wallModel;
    }

    /**
     * Each frame is compiled into its own list from one contiguous block returned by glGenLists,
     * so frame i is base + i. AnimatedModel keeps the base and the count, which drawParticle uses
     * to pick a frame. Unlike loadObjModel, no normals are sent.
     */
    @Override
    public AnimatedModel loadObjAnimation(InputStream[] frames) {
        List<Model3D> models = ObjLoader.load_v_vt_animation(frames);
        int animatedModelLists = GL11.glGenLists(models.size());
        for (int i = 0; i < models.size(); i++) {
            GL11.glNewList(animatedModelLists + i, GL11.GL_COMPILE);
            Model3D model = models.get(i);
            Triangle[] triangles = model.tr;
            GL11.glBegin(GL11.GL_TRIANGLES);
            for (int j = 0; j < triangles.length; j++) {
                Triangle t = triangles[j];
                GL11.glTexCoord2f(t.t1.tx, -t.t1.ty);
                GL11.glVertex3f(t.v1.x, t.v1.y, t.v1.z);
                GL11.glTexCoord2f(t.t2.tx, -t.t2.ty);
                GL11.glVertex3f(t.v2.x, t.v2.y, t.v2.z);
                GL11.glTexCoord2f(t.t3.tx, -t.t3.ty);
                GL11.glVertex3f(t.v3.x, t.v3.y, t.v3.z);
            }
            GL11.glEnd();

            model.openGLList = animatedModelLists + i;
            GL11.glEndList();
        }
        int framesCount = models.size();
        return new AnimatedModel(models, animatedModelLists, framesCount);
    }

    @Override
    public void setParticle(AnimatedModel particleModel) {
        this.particleModel = particleModel;
    }

    @Override
    public void close() {
        Display.destroy();
    }

    /**
     * Draws an upright textured quad from A to A + AB in the x-y plane, spanning z from A.z - 1 to
     * A.z + 10. The length uses only x and y. The horizontal texture coordinate advances by one
     * every 3 units, while the vertical one runs from 0 to 3; for AB = (3, 4) the length is 5 and
     * the far edge gets s ≈ 1.67.
     */
    @Override
    public void drawLine(Vector3D A, Vector3D AB) {
        float len = (float) Math.sqrt(AB.x * AB.x + AB.y * AB.y);
        GL11.glPushMatrix();
        GL11.glTranslatef(A.x, A.y, A.z);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0f, 0f);
        GL11.glVertex3f(0, 0, -1);
        GL11.glTexCoord2f(0f, 3f);
        GL11.glVertex3f(0, 0, 10);

        GL11.glTexCoord2f(len / 3.0f, 3f);
        GL11.glVertex3f(AB.x, AB.y, 10);
        GL11.glTexCoord2f(len / 3.0f, 0f);
        GL11.glVertex3f(AB.x, AB.y, -1);
        GL11.glEnd();
        GL11.glPopMatrix();
    }

    /**
     * Same quad shape, but from z = 0 to 10, with the texture span taken from the caller's len.
     * Blending uses the factors ONE_MINUS_SRC_COLOR / SRC_COLOR, so the quad mixes with what is
     * already drawn. With depth testing off it shows over nearer geometry and writes no depth.
     * Both states are restored afterwards, and later draws rely on that.
     */
    @Override
    public void drawLine(Vector3D A, Vector3D AB, float len) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_SRC_COLOR);
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        GL11.glPushMatrix();
        GL11.glTranslatef(A.x, A.y, A.z);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0f, 0f);
        GL11.glVertex3f(0, 0, 0);
        GL11.glTexCoord2f(0f, 3f);
        GL11.glVertex3f(0, 0, 10);

        GL11.glTexCoord2f(len / 3.0f, 3f);
        GL11.glVertex3f(AB.x, AB.y, 10);
        GL11.glTexCoord2f(len / 3.0f, 0f);
        GL11.glVertex3f(AB.x, AB.y, 0);
        GL11.glEnd();
        GL11.glPopMatrix();

        GL11.glEnable(GL11.GL_DEPTH_TEST);

        GL11.glDisable(GL11.GL_BLEND);

    }

    /**
     * The translation lifts the origin by radius, so the sphere or model rests on the plane z =
     * R.z instead of being centred in it. With Gravitation_2.drawAnimation set, the list drawn is
     * base + iter % framesCount; with 8 frames, iter 19 selects base + 3, so the frames loop as
     * iter grows. Otherwise an 8-slice, 8-stack sphere is drawn with whatever texture and colour
     * are current.
     */
    @Override
    public void drawParticle(Vector3D R, float radius, float rotateAngle, int iter) {
        GL11.glPushMatrix();
        GL11.glTranslatef(R.x, R.y, R.z + radius);
        if (Gravitation_2.drawAnimation) {
            GL11.glScalef(3.8f * radius, 3.5f * radius, 3.5f * radius);
            setTexture("walkingHuman");
            // Turns about the vertical z axis; with rotateAngle 0 the model is turned a half turn
            // from its file orientation.
            GL11.glRotatef(180 - rotateAngle, 0, 0, 1);
            GL11.glCallList(particleModel.animatedModelLists + (iter % particleModel.framesCount));
        } else {
            sphere.draw(radius, 8, 8);
        }
        GL11.glPopMatrix();
    }

    /**
     * Replays the model's display list at R, turned by rotate degrees about z, with the walls1024
     * texture and grey 130,130,130. Blending is on only when transparentOnButton and
     * transparentMode are both true. It is switched off afterwards only in that case, because
     * otherwise this method never enabled it.
     */
    @Override
    public void draw3DModel(Vector3D R, Model3D model, float rotate, boolean transparentOnButton) {
        boolean transparent = transparentOnButton && transparentMode;
        if (transparent) {
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_SRC_COLOR);
        }
        GL11.glPushMatrix();
        GL11.glTranslatef(R.x, R.y, R.z);
        GL11.glRotatef(rotate, 0, 0, 1);
        setTexture("walls1024");
        setColor(130, 130, 130);
        GL11.glCallList(model.openGLList);
        GL11.glPopMatrix();
        if (transparent) {
            GL11.glDisable(GL11.GL_BLEND);
        }
    }

    /**
     * Draws a flat rectangle in the plane z = A.z with corners A and A + AB. Texture coordinates
     * scale size by 0.3, so the texture repeats about every 3.33 units; AB = (10, 5) gives s up to
     * 3 and t up to 1.5.
     */
    @Override
    public void drawPlane2D(Vector3D A, Vector3D AB) {
        float txScale = 0.3f;
        GL11.glPushMatrix();
        GL11.glTranslatef(A.x, A.y, A.z);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0f, 0f);
        GL11.glVertex3f(0, 0, 0);

        GL11.glTexCoord2f(AB.x * txScale, 0f);
        GL11.glVertex3f(AB.x, 0, 0);
        GL11.glTexCoord2f(AB.x * txScale, AB.y * txScale);
        GL11.glVertex3f(AB.x, AB.y, 0);

        GL11.glTexCoord2f(0f, AB.y * txScale);
        GL11.glVertex3f(0, AB.y, 0);

        GL11.glEnd();
        GL11.glPopMatrix();
    }

    /**
     * Draws the points as one fan in world coordinates, with no translation and the first point as
     * the shared centre. Texture coordinates are the points' own x and y, so the texture is pinned
     * to world position and lines up across neighbouring polygons. Fewer than three points draw
     * nothing.
     */
    @Override
    public void drawMultiPlane(Vector3D[] points) {
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        for (int i = 0; i < points.length; i++) {
            GL11.glTexCoord2f(points[i].x, points[i].y);
            GL11.glVertex3f(points[i].x, points[i].y, points[i].z);
        }
        GL11.glEnd();
    }

    /**
     * Reads 0xRRGGBB and ignores the top byte, so 0x336699 gives r 0x33, g 0x66 and b 0x99.
     * Components above 127 become negative Java bytes, but glColor3ub reads them as unsigned, so
     * 0xFF still means full intensity.
     */
    @Override
    public void setColor(int color) {
        byte r, g, b;
        r = (byte) ((color & (255 << 16)) >> 16);
        g = (byte) ((color & (255 << 8)) >> 8);
        b = (byte) ((color & (255)));
        GL11.glColor3ub(r, g, b);
    }

    /**
     * Only the low 8 bits of each component are kept, so values should stay within 0 to 255; 256
     * would wrap to 0.
     */
    @Override
    public void setColor(int r, int g, int b) {
        GL11.glColor3ub((byte) r, (byte) g, (byte) b);
    }

    /**
     * textures is null until start runs, so calling this earlier throws a NullPointerException.
     */
    @Override
    public void setTexture(String name) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textures.getTexture(name).getTextureID());
    }

    /**
     * Sets light 1 to ambient 0.3 and diffuse 0.9, turns lighting on and makes the global ambient
     * white. One 16-byte direct buffer, holding four native-order floats, serves every call: each
     * asFloatBuffer view overwrites the same bytes. This works because glLight reads the values
     * during the call.
     */
    @Override
    public void setLight(float x, float y, float z) {
        float[] lightAmbient = { 0.3f, 0.3f, 0.3f, 0.5f };
        float[] lightDiffuse = { 0.9f, 0.9f, 0.9f, 0.9f };

        ByteBuffer temp = ByteBuffer.allocateDirect(16);
        temp.order(ByteOrder.nativeOrder());

        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_AMBIENT, temp.asFloatBuffer().put(lightAmbient).flip());
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, temp.asFloatBuffer().put(lightDiffuse).flip());

        GL11.glLightf(GL11.GL_LIGHT0, GL11.GL_CONSTANT_ATTENUATION, 1f);
        GL11.glLightf(GL11.GL_LIGHT0, GL11.GL_LINEAR_ATTENUATION, 0.2f);
        GL11.glLightf(GL11.GL_LIGHT0, GL11.GL_QUADRATIC_ATTENUATION, 0.08f);


        GL11.glEnable(GL11.GL_LIGHT1);
        GL11.glEnable(GL11.GL_LIGHTING);

        float[] light = { 1f, 1f, 1f, 1f };
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, temp.asFloatBuffer().put(light).flip());

    }
    
    @Override
    public void setBackgroundColor(float r, float g, float b, float alpha) {
        GL11.glClearColor(r, g, b, alpha);
    }

    @Override
    public void translateArea(float x, float y, float z) {
        GL11.glTranslatef(x, y, z);
    }

    @Override
    public void rotateArea(float angle, float x, float y, float z) {
        GL11.glRotatef(angle, x, y, z);
    }

    /**
     * Display.update shows the frame drawn since the previous call and processes window events.
     * The buffers are then cleared and the modelview reset to identity, so translateArea and
     * rotateArea, which otherwise accumulate, start fresh each frame.
     */
    @Override
    public void startNextFrame() {
        Display.update();
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glLoadIdentity();
    }

    @Override
    public boolean isCloseRequested() {
        return Display.isCloseRequested();
    }

    @Override
    public void loadTextures() {
        textures.loadFilteredLinear();
    }

    @Override
    public Control getControl() {
        return control;
    }

    /**
     * start parents the Display to this canvas, so the GL output appears inside it.
     */
    @Override
    public Canvas getCanvas() {
        return canvas;
    }

    @Override
    public void changeTransparentMode() {
        transparentMode = !transparentMode;
    }
}
