/*
 * Builds a bitmap font from a 16 by 16 grid of cells in one texture and draws text with it. The
 * constructor compiles 256 display lists, each drawing a unit quad with its cell and then shifting
 * the matrix right by 0.8, so successive calls advance like a cursor. The print methods bind the
 * texture, scale, call lists by character code and undo the scale.
 */
package Gravitation;

import Gravitation.graphics.openGL.OpenGL3DEngine;

import org.lwjgl.opengl.GL11;

import static org.lwjgl.opengl.GL11.*;

public class FontStandart 
{
	String texture = "font128";
	OpenGL3DEngine graph;
	public int base;
	
    public FontStandart(OpenGL3DEngine graph)
    {
    	this.graph = graph;
    	base = glGenLists(256);
    	
    	graph.setTexture(texture);

		for(int i = 0; i < 16; i++)
		{
			for(int j = 0; j < 16; j++)
			{
	    	       	// The list index equals the cell number: 'A' (65) gives i = 4, j = 1, sampling
	    	       	// u from 1/16 to 2/16 and v from 4/16 to 5/16.
	    	       	glNewList(base + i * 16 + j, GL11.GL_COMPILE);
	    	        	glBegin(GL11.GL_QUADS);
	    	            	glTexCoord2f(j / 16f, (i + 1)/ 16f);
	    	            	glVertex2i(0, 0);
	    	            	
	    	            	glTexCoord2f((j + 1) / 16f, (i + 1) / 16f);
	    	            	glVertex2i(1, 0);
	    	            	
	    	            	glTexCoord2f((j + 1) / 16f, i /16f);
	    	            	glVertex2i(1, 1);
	    	           
	    	            	glTexCoord2f(j / 16f, i / 16f);
	    	            	glVertex2i(0, 1);
	    	            	
	    	        	glEnd();
	    	        	glTranslatef(1 * 0.8f, 0, 0);
	    	    	glEndList();
			}
		}
		
	}
	 
    public void printChar(char c, float size) 
    {
    	glEnable(GL_BLEND);
    	glDisable(GL_DEPTH_TEST);
    	graph.setTexture(texture);
    	glScalef(size, size, 1f);
        glCallList(base + c);
    	glScalef(1f/size, 1f/size, 1f);
    }
     
    public void printString(String string, float size) 
    {
    	glBlendFunc( GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA );
    	glEnable(GL_BLEND);
    	glDisable(GL_DEPTH_TEST);
    	graph.setTexture(texture);
    	glScalef(size, size, 1);
    	
        glPushMatrix();
    	    for(int i=0;i < string.length();i++)
    	    {
    	    	glCallList(base + string.charAt(i));
    	    	// The newline's own list runs first, but popping returns to the line start, and
    	    	// the drop of 1.2 units is kept for the next line.
    	    	if(string.charAt(i) == '\n')
    	    	{
    	    		glPopMatrix();
    	    		    glTranslatef(0,-1  * 1.2f,0);
    	    		glPushMatrix();
    	    	}
    	    }
        glPopMatrix();

    	glScalef(1f/size, 1f/size, 1f);
    	glEnable(GL_DEPTH_TEST);
    	glDisable(GL_BLEND);
    	glEnable(GL_LIGHTING); 
    }
}
