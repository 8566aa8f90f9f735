/*
 * Parses Wavefront OBJ text into Model3D objects and, in a test entry, compiles one parsed frame
 * into an OpenGL display list. Each loader reads the stream line by line and collects vertex,
 * texture and (in the second loader) normal records into lists. It then turns every face line into
 * a Triangle that points to entries of those lists by their 1-based indices, and wraps the
 * triangles in a Model3D. The animation loader runs the first loader once per stream, so each
 * stream becomes one model, in stream order.
 */
package Gravitation.graphics.openGL.objLoader;

import Gravitation.Gravitation_2;
import Gravitation.world.Model3D;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class ObjLoader {	
		
		//-------------- Показать содержимое--------------------------------------------
	
		public static void main(String[] args) throws LWJGLException {	
			// Display.create makes the GL context that the glGenLists and glNewList calls in start
			// need, so it must run first.
			Display.create();
			ObjLoader app = new ObjLoader();
			app.start();
			Display.destroy();
		}
		
		/**
		 * Test entry: loads one frame and compiles it into a GL display list, in the GL context of
		 * the Display that main creates.
		 */
		private void start(){
			int model = 0;
			
	    	InputStream[] frames = new InputStream[1];
	    	frames[0] = Gravitation_2.class.getResourceAsStream("/walkingHuman/walkingHuman01.obj");
	    	
			List<Model3D> animatedModel = load_v_vt_animation(frames);
			
			// glGenLists reserves as many consecutive list names as there are frames and returns
			// the first one; only that first list is compiled below.
			model = GL11.glGenLists(animatedModel.size());
	    	
	    	GL11.glNewList(model, GL11.GL_COMPILE);
						
				Triangle[] triangles = animatedModel.get(0).tr;		
				
				GL11.glBegin(GL11.GL_TRIANGLES);		 
					
					// glTexCoord2f comes before each glVertex3f because the current texture
					// coordinate is attached to a vertex at the moment glVertex is called.
					for (int i = 0; i < triangles.length; i++) { 
						Triangle t = triangles[i];							
						
						GL11.glTexCoord2f(t.t1.tx, t.t1.ty); GL11.glVertex3f(t.v1.x, t.v1.y, t.v1.z);
						GL11.glTexCoord2f(t.t2.tx, t.t2.ty); GL11.glVertex3f(t.v2.x, t.v2.y, t.v2.z);
						GL11.glTexCoord2f(t.t3.tx, t.t3.ty); GL11.glVertex3f(t.v3.x, t.v3.y, t.v3.z); 
					}
					
				GL11.glEnd();
				
			GL11.glEndList();	
		}
		
		//------------ Loaders for version, using only vertices and texture coordinates -----------
		
		public static List<Model3D> load_v_vt_animation(InputStream[] frames) {
			List<Model3D> models = new LinkedList<Model3D>();
			for (int i = 0; i < frames.length; i++) {
				// A stream that fails with an IOException adds null to the list instead of
				// stopping the loop.
				models.add(load_v_vt(frames[i]));
			}
			return models;
		}
		
		public static Model3D load_v_vt (InputStream in) {		
			BufferedReader reader = null;
			List<Vertex> v  = new ArrayList<Vertex> (); //список вершин в 3D пространстве
			List<Texture> vt= new ArrayList<Texture>(); //список текстурных вершин в 2D пространстве
			List<Triangle> tr = new ArrayList<Triangle>();//список поверхностных треугольников
			
			Model3D model = null;
			
			try {
				
				reader = new BufferedReader(new InputStreamReader(in));
				String line = "";
				
				while((line = reader.readLine()) != null) {
					
					if(line.startsWith("#")) {
						continue;
					}else if(line.startsWith("v ")){
						// Coordinates are read from parts[2] to parts[4], so the line must split
						// into five tokens. For example, "v  1 2 3" with two spaces gives "v", "",
						// "1", "2", "3". With a single space, parts[4] is out of range.
						String[] parts = line.split(" ");
						
						v.add(new Vertex(Float.parseFloat(parts[2]),
									    Float.parseFloat(parts[3]),
									    Float.parseFloat(parts[4])));
						
					}else if(line.startsWith("vt ")) {
						// Texture lines take their values from parts[1] and parts[2], with one
						// space after the tag, unlike v lines.
						String[] parts = line.split(" ");
						
						vt.add(new Texture(Float.parseFloat(parts[1]),
										 Float.parseFloat(parts[2])));
					}else if(line.startsWith("f ")) {
						// Only the first three vertex tokens are used, so extra corners of a face
						// are dropped. For example, "f 3/1 5/2 7/4" picks v[2], v[4], v[6] and
						// vt[0], vt[1], vt[3]. The lists are indexed as each face is read, so
						// every referenced v and vt line must come earlier in the file.
						String[] parts  = line.split(" ");
						String[] vertices1 = parts[1].split("/");
						String[] vertices2 = parts[2].split("/");
						String[] vertices3 = parts[3].split("/");
						
						tr.add(new Triangle(
								
									v.get(Integer.parseInt(vertices1[0]) - 1),		//v1,v2,v3
									v.get(Integer.parseInt(vertices2[0]) - 1),
									v.get(Integer.parseInt(vertices3[0]) - 1),
									
									vt.get(Integer.parseInt(vertices1[1]) - 1),		//t1,t2,t3
									vt.get(Integer.parseInt(vertices2[1]) - 1),
									vt.get(Integer.parseInt(vertices3[1]) - 1)
								));
					}				
				}
				
				// This is reached only after the whole stream is read; an IOException skips it and
				// the method returns null. Parse errors such as NumberFormatException are not
				// caught and leave the method.
				model = new Model3D(tr, false);
				
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// This runs whether or not parsing succeeded, and closing the reader also closes
				// the caller's stream.
				try {
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return model;
		}
		
		//------------ Loaders for version, using vertices, texture coordinates and normal coordinates ------------
		
		public static Model3D load_v_vn_vt (InputStream in) {		
			BufferedReader reader = null;
			List<Vertex> v  = new ArrayList<Vertex> (); //список вершин в 3D пространстве
			List<Normal> vn = new ArrayList<Normal> (); //список нормалей
			List<Texture> vt= new ArrayList<Texture>(); //список текстурных вершин в 2D пространстве
			List<Triangle> tr = new ArrayList<Triangle>();//список поверхностных треугольников
			
			Model3D model = null;
			
			try {
				
				reader = new BufferedReader(new InputStreamReader(in));
				String line = "";
				
				while((line = reader.readLine()) != null) {
					
					if(line.startsWith("#")) {
						continue;
					}else if(line.startsWith("v ")){
						String[] parts = line.split(" ");
						
						v.add(new Vertex(Float.parseFloat(parts[2]),
									    Float.parseFloat(parts[3]),
									    Float.parseFloat(parts[4])));
						
					}else if(line.startsWith("vn ")) {
						String[] parts = line.split(" ");
						
						// Normal lines, like vt lines, take their values from parts[1] onward.
						vn.add(new Normal(Float.parseFloat(parts[1]),
										  Float.parseFloat(parts[2]),
										  Float.parseFloat(parts[3])));
					}else if(line.startsWith("vt ")) {
						String[] parts = line.split(" ");
						
						vt.add(new Texture(Float.parseFloat(parts[1]),
										 Float.parseFloat(parts[2])));
					}else if(line.startsWith("f ")) {
						String[] parts  = line.split(" ");
						// Each face token is read as v/vt/vn, so index 1 is the texture and index
						// 2 the normal. A token with fewer parts throws
						// ArrayIndexOutOfBoundsException.
						String[] vertices1 = parts[1].split("/");
						String[] vertices2 = parts[2].split("/");
						String[] vertices3 = parts[3].split("/");
						
						tr.add(new Triangle(
								
									v.get(Integer.parseInt(vertices1[0]) - 1),		//v1,v2,v3
									v.get(Integer.parseInt(vertices2[0]) - 1),
									v.get(Integer.parseInt(vertices3[0]) - 1),
									
									vt.get(Integer.parseInt(vertices1[1]) - 1),		//t1,t2,t3
									vt.get(Integer.parseInt(vertices2[1]) - 1),
									vt.get(Integer.parseInt(vertices3[1]) - 1),
									
									vn.get(Integer.parseInt(vertices1[2]) - 1),		//n1,n2,n3
									vn.get(Integer.parseInt(vertices2[2]) - 1),
									vn.get(Integer.parseInt(vertices3[2]) - 1)
								));
					}				
				}
				
				// The second argument is true here, where the triangles also carry normals, and
				// false in load_v_vt.
				model = new Model3D(tr, true);
				
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return model;
		}	
}
