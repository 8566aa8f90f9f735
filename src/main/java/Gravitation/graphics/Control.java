/*
 * Declares the input queries a graphics back end offers game code through getControl. The boolean
 * methods tell whether a movement, look, zoom or command key is held, and the two float methods
 * give mouse look amounts.
 */
package Gravitation.graphics;

public interface Control{

	public void updateControl(); 
	public boolean keyExit(); // Esc
	
	public boolean keyLookUp();
	public boolean keyLookDown();
	public boolean keyLookRight();
	public boolean keyLookLeft();
	public float mouseLookY();
	public float mouseLookX();
	public boolean keyGoForward();
	public boolean keyGoBackward();
	public boolean keyGoRight();
	public boolean keyGoLeft();
	public boolean keysPressedZoomIn(); // +
	public boolean keysPressedZoomOut(); // -
	public boolean keysPressedScrollSpeedUp(); // более быстрая прокрутка
	public boolean keyM();
	public boolean keyT();
	
}
