/*
 * Builds OpenGL 2D textures with nearest filtering. The two pixel constructors pack colours into a
 * tight RGB byte buffer in row order and upload it to a newly generated texture name. The width
 * constructor and makeGradient upload fixed data instead. Each path generates a name, binds it,
 * sets parameters and then uploads, because these GL calls act on the bound texture, so a current
 * GL context is needed. Only the BufferedImage constructor keeps the colours in pixels, which
 * colorizeOLD re-reads to upload a shifted copy.
 */
package Gravitation;

import static org.lwjgl.opengl.GL11.*;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class TALTexture {
	/**
	 * Colours indexed [x][y] as packed ints; assigned only by the BufferedImage constructor.
	 */
	private int[][] pixels;
	/**
	 * One-element buffer holding the GL texture name, read by getTextureID and colorizeOLD.
	 */
	IntBuffer id;
	
	public TALTexture(BufferedImage image){
		pixels=new int[image.getWidth()][image.getHeight()];
		for (int i=0;i<image.getWidth();i++){
			for (int j=0;j<image.getHeight();j++){
				// getRGB returns packed ARGB, so each entry keeps alpha in its top byte.
				pixels[i][j]=image.getRGB(i, j);
			}
		}
		// GL writes the name in native byte order.
		id = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
		glGenTextures(id);
		glBindTexture(GL_TEXTURE_2D, id.get(0));
		
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
		// Nearest minification samples only the base level, so the single level uploaded below is
		// enough for the texture to be complete.
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
		
		// Three bytes per texel; width and height must both be at least one, or pixels[0] fails.
		ByteBuffer imageBB=ByteBuffer.allocateDirect(pixels.length*pixels[0].length*3);
		
		// Rows (j) outside and columns (i) inside give the row-major order glTexImage2D reads,
		// starting with image row y=0.
		for(int j=0; j<pixels[0].length; j++) {
			for(int i=0; i<pixels.length; i++) {
				// The masks drop alpha: 0xFF336699 gives r=0x33, g=0x66, b=0x99; values above 127
				// become negative Java bytes, but GL reads them as unsigned.
				byte r = (byte) ((pixels[i][j] & 0xFF0000) >> 16);
	       		byte g = (byte) ((pixels[i][j] & 0x00FF00) >> 8);
	       		byte b = (byte) ((pixels[i][j] & 0x0000FF));
				
				imageBB.put(new byte[]{r, g, b});
			}
		}
		// LWJGL reads from the buffer's position, which the puts left at the end.
		imageBB.position(0);
		
		// Rows are packed tightly, three bytes per pixel, not padded to four.
		glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
		glTexImage2D(GL_TEXTURE_2D,0,GL_RGB,pixels.length,pixels[0].length,0,GL_RGB,GL_UNSIGNED_BYTE,imageBB);
		
		
	}
	
	/**
	 * Same upload as the image constructor, but the parameter hides the field, so this object
	 * keeps no pixel copy for colorizeOLD.
	 */
	public TALTexture(int[][] pixels){
		// GL writes the name in native byte order.
		id = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
		glGenTextures(id);
		glBindTexture(GL_TEXTURE_2D, id.get(0));
		
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
		glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
		
		ByteBuffer imageBB=ByteBuffer.allocateDirect(pixels.length*pixels[0].length*3);
		
		for(int j=0; j<pixels[0].length; j++) {
			for(int i=0; i<pixels.length; i++) {
				byte r = (byte) ((pixels[i][j] & 0xFF0000) >> 16);
	       		byte g = (byte) ((pixels[i][j] & 0x00FF00) >> 8);
	       		byte b = (byte) ((pixels[i][j] & 0x0000FF));
				
				imageBB.put(new byte[]{r, g, b});
			}
		}
		imageBB.position(0);
		
		// Rows are packed tightly, three bytes per pixel, not padded to four.
		glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
		glTexImage2D(GL_TEXTURE_2D,0,GL_RGB,pixels.length,pixels[0].length,0,GL_RGB,GL_UNSIGNED_BYTE,imageBB);
		
		
	}
	
	/**
	 * Uploads a texture width wide and pixel.length/width high whose texels are 255 in every
	 * channel; the array's values are not read. The buffer holds four RGB texels, so the two sizes
	 * must multiply to four, as with the 2 by 2 call in Textures.
	 */
	public TALTexture(int[] pixel, int width) {
		id = BufferUtils.createIntBuffer(1);
        glGenTextures(id);
        glBindTexture(GL_TEXTURE_2D, id.get(0));
 
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        
        ByteBuffer imageBB=ByteBuffer.allocateDirect(4*3);
        
        imageBB.order(ByteOrder.nativeOrder());
    	imageBB.put(new byte[]{(byte)255,(byte)255,(byte)255, (byte)255,(byte)255,(byte)255, (byte)255,(byte)255,(byte)255, (byte)255,(byte)255,(byte)255}, 0 ,3*4);
    	// flip sets the limit to the 12 bytes written and moves the position back to zero for the
    	// upload.
    	imageBB.flip();
 
        glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGB, width, pixel.length / width, 0, GL_RGB, GL_UNSIGNED_BYTE, imageBB);
	}
	
	public TALTexture(){

	}
	
	public int getTextureID(){
		return id.get(0);
	}
	
	/**
	 * Re-uploads the stored pixels with R, G and B added to each channel and clamped to 0..255,
	 * building mipmaps into the bound texture. For example, red 250 with R=10 gives 255, and with
	 * R=-300 gives 0. Needs an object built from a BufferedImage.
	 */
	public void colorizeOLD(int R, int G, int B){
		glBindTexture(GL_TEXTURE_2D, id.get(0));
		ByteBuffer imageBB=ByteBuffer.allocateDirect(pixels.length*pixels[0].length*3);
		
		for(int j=0; j<pixels[0].length; j++) {
			for(int i=0; i<pixels.length; i++) {
				
				int rInt=((pixels[i][j] & 0xFF0000) >> 16)+R;
				if (rInt>255) rInt=255;
				if (rInt<0) rInt=0;
				int gInt=((pixels[i][j] & 0x00FF00) >> 8)+G;
				if (gInt>255) gInt=255;
				if (gInt<0) gInt=0;
				int bInt=((pixels[i][j] & 0x0000FF))+B;
				if (bInt>255) bInt=255;
				if (bInt<0) bInt=0;
				byte r = (byte) rInt;
	       		byte g = (byte) gInt;
	       		byte b = (byte) bInt;
				
				imageBB.put(new byte[]{r, g, b});
			}
		}
		imageBB.position(0);
		
	    GLU.gluBuild2DMipmaps(GL11.GL_TEXTURE_2D, 4, pixels.length, pixels[0].length, GL_RGB, GL_UNSIGNED_BYTE, imageBB );
	} 
	public void colorize(int R, int G, int B){
	} 
	
	/**
	 * Returns a 256 by 1 gray ramp in which texel i has level i in all channels, from black to
	 * white. The row is 768 bytes, a multiple of four, so the unpack alignment makes no
	 * difference.
	 */
	public static TALTexture makeGradient(){
		TALTexture talTexture=new TALTexture();
		
		talTexture.id = BufferUtils.createIntBuffer(1);
        glGenTextures(talTexture.id);
        glBindTexture(GL_TEXTURE_2D, talTexture.id.get(0));
 
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        
        ByteBuffer imageBB=ByteBuffer.allocateDirect(256*3);
        
        for (int i=0;i<256;i++){
        	byte r = (byte) i;
       		byte g = (byte) i;
       		byte b = (byte) i;
        	imageBB.put(new byte[]{r, g, b});
        }
        imageBB.position(0);
		
        glTexImage2D(GL_TEXTURE_2D,0,GL_RGB,256,1,0,GL_RGB,GL_UNSIGNED_BYTE,imageBB);
        
        return talTexture;
	}
}
