/*
 * Builds a TALTexture from a BufferedImage and then from an int pixel array, in a 3.2 core-profile
 * context, and reads each texture back as RGB bytes. Both must match the same byte sequence, which
 * shows that each texture is uploaded under the name it reports and that rows are packed with no
 * padding.
 */
package Gravitation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ContextAttribs;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

public class TALTextureTest {

	// три пикселя в строке: 9 байт RGB, не кратно четырём
	private static final int[][] PIXELS = {{0xFF0000, 0x00FF00}, {0x0000FF, 0xFFFF00}, {0x00FFFF, 0xFF00FF}};

	/**
	 * Binds the texture by its reported ID and reads level 0 back as tightly packed RGB. The first
	 * error check clears the way, so an error seen afterwards comes from the bind or the read.
	 */
	private static byte[] uploaded(TALTexture texture) {
		// строгий (core) контекст не даёт привязать имя, которого не выдал glGenTextures
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.getTextureID());
		ByteBuffer rgb = BufferUtils.createByteBuffer(PIXELS.length * PIXELS[0].length * 3);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
		byte[] bytes = new byte[PIXELS.length * PIXELS[0].length * 3];
		rgb.get(bytes);
		return bytes;
	}

	@Test
	public void imageAndPixelArrayUploadUnderTheirOwnNameWithTightRows() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		// PIXELS[i][j] is column i, row j, so the image is 3 wide and 2 high.
		BufferedImage image = new BufferedImage(PIXELS.length, PIXELS[0].length, BufferedImage.TYPE_INT_RGB);
		byte[] expected = new byte[PIXELS.length * PIXELS[0].length * 3];
		// Row by row, three bytes per pixel: 0xFF0000 at (0,0) gives FF 00 00, and 0x0000FF at
		// (1,0) comes next.
		for (int j = 0, k = 0; j < PIXELS[0].length; j++)
			for (int i = 0; i < PIXELS.length; i++) {
				image.setRGB(i, j, PIXELS[i][j]);
				expected[k++] = (byte) (PIXELS[i][j] >> 16);
				expected[k++] = (byte) (PIXELS[i][j] >> 8);
				expected[k++] = (byte) PIXELS[i][j];
			}
		Display.setDisplayMode(new DisplayMode(64, 64));
		Display.create(new PixelFormat(), new ContextAttribs(3, 2).withProfileCore(true));
		try {
			// With a pack alignment of 1, each 9-byte row is read back as is. The default of 4
			// would pad it to 12 bytes and overrun the 18-byte buffer.
			GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
			assertArrayEquals(expected, uploaded(new TALTexture(image)));
			assertArrayEquals(expected, uploaded(new TALTexture(PIXELS)));
		} finally {
			// The display is destroyed even when an assertion fails, so later tests can create
			// their own.
			Display.destroy();
		}
	}
}
