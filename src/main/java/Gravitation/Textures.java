/*
 * Holds the game's textures, all loaded while the object is built: two static plain-colour images,
 * font, terrain, wall and floor images, and the penguin part images as both Texture and
 * TALTexture. The TALTexture fields make GL calls in their constructors, so construction needs a
 * current GL context. The two load methods replace six fields in place, and getTexture maps a name
 * to one field.
 */
package Gravitation;

import org.newdawn.slick.opengl.Texture;

public class Textures {
	public static Texture white = Load.loadTextureFiltered("/data/white.png");
	public static Texture black = Load.loadTextureFiltered("/data/black.png");
	/**
	 * Following the width constructor, a 2 by 2 texture of all-white texels; the -1 values are not
	 * read.
	 */
	public TALTexture blackAndWhite = new TALTexture(new int[]{-1,-1,-1,-1}, 2);
	public TALTexture gradient = TALTexture.makeGradient();
	public Texture font128 = Load.loadTextureFiltered("/data/font128.png");
	public Texture numbers = Load.loadTextureFiltered("/data/numbers.png");
	public Texture logo = Load.loadTextureFiltered("/data/logo.png");
	public Texture menuBackground = Load.loadTexture("/data/menuBackground.png");
	public Texture dirt = Load.loadTextureFiltered("/data/dirt.png");
	public Texture stone = Load.loadTextureFiltered("/data/stone.png");
	public Texture sand = Load.loadTextureFiltered("/data/sand.png");
	public Texture teormeh = Load.loadTextureFiltered("/data/teormeh.png");
	public Texture walkingHuman = Load.loadTextureFiltered("/data/walkingHuman.png");
	public Texture walls = Load.loadTextureFiltered("/walls/wallsTexture.png");
	public Texture walls1024 = Load.loadTexture("/walls/wallsTexture1024.png");
	public Texture parket = Load.loadTexture("/walls/parket.png");
	public Texture parket90 = Load.loadTexture("/walls/parket90.png");
	public Texture[] penguin0 = { 									// массив текстур из частей, составляющих модель пингвина.
			Load.loadTexture("/data/entities/penguin/penguinBodyFront.png"),
			Load.loadTexture("/data/entities/penguin/penguinBody.png"),
			Load.loadTexture("/data/entities/penguin/penguinHeadFront.png"),
			Load.loadTexture("/data/entities/penguin/penguinHead.png")
	};
	/**
	 * The same four images in the same order as penguin0, so index k names the same part in both
	 * arrays.
	 */
	public TALTexture[] penguin = {
			Load.loadTALTexture("/data/entities/penguin/penguinBodyFront.png"),
			Load.loadTALTexture("/data/entities/penguin/penguinBody.png"),
			Load.loadTALTexture("/data/entities/penguin/penguinHeadFront.png"),
			Load.loadTALTexture("/data/entities/penguin/penguinHead.png")
	};
	
	/**
	 * Reassigns dirt, stone, sand, teormeh, logo and menuBackground through loadTextureFiltered;
	 * every other field keeps what it holds.
	 */
	public void loadFilteredNearest(){ // загрузить текстуры с фильтрованием 
		dirt=Load.loadTextureFiltered("data/dirt.png");
		stone=Load.loadTextureFiltered("data/stone.png");
		sand=Load.loadTextureFiltered("data/sand.png");
		teormeh=Load.loadTextureFiltered("data/teormeh.png");
		logo=Load.loadTextureFiltered("data/logo.png");
		menuBackground=Load.loadTextureFiltered("data/menuBackground.png");
	}
	
	/**
	 * Reassigns the same six fields through loadTexture, undoing loadFilteredNearest.
	 */
	public void loadFilteredLinear(){ // загрузить текстуры, не используя фильтрование
		dirt=Load.loadTexture("/data/dirt.png");
		stone=Load.loadTexture("/data/stone.png");
		sand=Load.loadTexture("/data/sand.png");
		teormeh=Load.loadTexture("/data/teormeh.png");
		logo=Load.loadTexture("/data/logo.png");
		menuBackground=Load.loadTexture("/data/menuBackground.png");
	}

	/**
	 * Calling equals on the literal means a null name does not throw. Like any unlisted name such
	 * as "dirt", it falls through to numbers.
	 */
	public Texture getTexture(String name) {								// получить текстуру по имени
		if ("stone".equals(name)) return stone;
		if ("font128".equals(name)) return font128;
		if ("walkingHuman".equals(name)) return walkingHuman;
		if ("walls".equals(name)) return walls;
		if ("walls1024".equals(name)) return walls1024;
		if ("white".equals(name)) return white;
		if ("black".equals(name)) return black;
		if ("parket".equals(name)) return parket;
		if ("parket90".equals(name)) return parket90;
		return numbers;
	}
	
}
