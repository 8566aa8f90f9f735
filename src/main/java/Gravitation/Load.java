/*
 * Static loading helpers. They build a settings path under the user's home directory and read PNG
 * images from the classpath, resolved relative to Gravitation_2, either as Slick textures,
 * optionally with nearest-neighbour filtering, or as TALTexture images. On IOException each loader
 * prints the stack trace and returns null, so callers must handle null.
 */
package Gravitation;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;

public class Load 
{
	
	/**
	 * Computed once, when the class is first initialised.
	 */
	public static String CONFIGPATH = getPath();
    
	public static String pathSaveR = "\\save";
	public static String pathSectorR = "\\sector";

	
	public static String getPath()
	{
		String path;
		// The path is assigned again below for every system, so this check only adds the message
		// and all systems get the same path.
		if("Windows XP".equals(System.getProperty("os.name")))
		{
			System.out.println("You use Windows XP");
			path = System.getProperty("user.home") + "\\Application Data\\Alterland";
		}
		
		path = System.getProperty("user.home") + "\\Application Data\\Alterland";
		return path;
	}


	public static Texture loadTexture(String path)
	{
		try 
		{
			return TextureLoader.getTexture("PNG", Gravitation_2.class.getResourceAsStream(path));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
	
	public static Texture loadTextureFiltered(String path)
	{
		try 
		{
			// GL_NEAREST samples the closest texel, so scaled textures look blocky instead of
			// smoothed.
			return TextureLoader.getTexture("PNG", Gravitation_2.class.getResourceAsStream(path), GL11.GL_NEAREST);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
	}
	
    public static TALTexture loadTALTexture(String path)
    {
		try (InputStream is = Gravitation_2.class.getResourceAsStream(path))
		{
			// Decodes through ImageIO into a BufferedImage for TALTexture; returns null on
			// IOException. ImageIO does not close the stream, the try does.
			BufferedImage image = ImageIO.read(is);
			return new TALTexture(image);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
	
    }
	
}
