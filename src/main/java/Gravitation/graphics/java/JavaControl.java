/*
 * Turns AWT key, mouse and focus events into plain fields and answers the Control queries from
 * them. The Canvas constructor registers this object as all five listener kinds, so the fields
 * change as events arrive and the query methods only read them. Key state lives in keys, indexed
 * by key code, which keyPressed sets and keyReleased clears. The look, mouse-look, M and T queries
 * return a constant false or zero.
 */
package Gravitation.graphics.java;

import Gravitation.graphics.Control;

import java.awt.Canvas;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JFrame;

public class JavaControl implements KeyListener, MouseListener, MouseWheelListener, MouseMotionListener, FocusListener, Control{
	
	/**
	 * Size of keys; codes 1 to 4094 are tracked, and any other code is ignored.
	 */
	private final int codeToProcess=4095;
	public boolean[] keys= new boolean[codeToProcess];
	/**
	 * Location of the most recent Shift, Control or Alt press, read by keysPressedScrollSpeedUp.
	 */
	public int keyLocation=0;
	public boolean leftButton;
	public boolean rightButton;
	public boolean middleButton;
	/**
	 * Last wheel rotation, kept until the next wheel event replaces it.
	 */
	public int wheel;
	private int lastX;
	private int lastY;
	/**
	 * Pointer movement between the last two mouseMoved events; dy is positive upward.
	 */
	public int dx;
	public int dy;
	public boolean focus=false;
	
	public static void main(String[] args) {
		JavaControl app=new JavaControl();
		app.test();
	}
	
	/**
	 * Opens an 800 by 600 window with this object as every listener, for trying input without the
	 * engine.
	 */
	public void test(){
		System.out.println("Класс Control, тестовый режим");
		
		JFrame frame=new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.addKeyListener(this);
		frame.addMouseListener(this);
		frame.addMouseWheelListener(this);
		frame.addMouseMotionListener(this);
		frame.addFocusListener(this);
		frame.setSize(800, 600);
		frame.setVisible(true);
	}
	
	public JavaControl(){
		
	}
	public JavaControl(Canvas canvas){
		canvas.addKeyListener(this);
		canvas.addMouseListener(this);
		canvas.addMouseWheelListener(this);
		canvas.addMouseMotionListener(this);
		canvas.addFocusListener(this);
	}

	@Override
	public void keyTyped(KeyEvent e) {
		 
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int code=e.getKeyCode();
		// The range check keeps code 0 (VK_UNDEFINED) and codes of 4095 or more from indexing
		// outside keys.
		if (code>0&&code<codeToProcess){
			keys[code]=true;
			// Only modifier presses set keyLocation. So left Shift followed by right Control
			// leaves it at the right location, and scroll speed-up reads false while Shift is
			// still held.
			if (code==KeyEvent.VK_SHIFT||code==KeyEvent.VK_CONTROL||code==KeyEvent.VK_ALT){
				keyLocation=e.getKeyLocation();
			}
		}
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		int code=e.getKeyCode();
		if (code>0&&code<codeToProcess){
			keys[code]=false;
		}
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		 
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		int button=e.getButton(); 
		if (button==MouseEvent.BUTTON1){
			leftButton=true;
		}
		if (button==MouseEvent.BUTTON2){
			middleButton=true;
		}
		if (button==MouseEvent.BUTTON3){
			rightButton=true;
		}
		
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		int button=e.getButton(); 
		if (button==MouseEvent.BUTTON1){
			leftButton=false;
		}
		if (button==MouseEvent.BUTTON2){
			middleButton=false;
		}
		if (button==MouseEvent.BUTTON3){
			rightButton=false;
		}
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		 
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		 
		
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		wheel=e.getWheelRotation();
		
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		 
		
	}

	/**
	 * Moves made with a button held arrive as mouseDragged, which records nothing, so dx and dy
	 * keep the last plain move.
	 */
	@Override
	public void mouseMoved(MouseEvent e) {
		int x=e.getX();
		int y=e.getY();
		dx=x-lastX;
		// AWT y grows downward, so lastY-y makes upward motion positive; the first event measures
		// from (0,0).
		dy=lastY-y;
		lastX=x;
		lastY=y;
		
	}

	@Override
	public void focusGained(FocusEvent e) {
		 focus=true;
		
	}

	@Override
	public void focusLost(FocusEvent e) {
		 focus=false;
		
	}

	@Override
	public void updateControl() {
	}

	@Override
	public boolean keyExit() {
		return keys[KeyEvent.VK_ESCAPE];
	}

	@Override
	public boolean keyLookUp() {
		return false;
	}

	@Override
	public boolean keyLookDown() {
		return false;
	}

	@Override
	public boolean keyLookRight() {
		return false;
	}

	@Override
	public boolean keyLookLeft() {
		return false;
	}

	@Override
	public float mouseLookY() {
		return 0;
	}

	@Override
	public float mouseLookX() {
		return 0;
	}

	@Override
	public boolean keyGoForward() {
		// True when either W or the Up arrow is held; the other three movement queries pair a
		// letter with an arrow the same way.
		if (!keys[KeyEvent.VK_W]&&!keys[KeyEvent.VK_UP]) return false;
		return true;
	}

	@Override
	public boolean keyGoBackward() {
		if (!keys[KeyEvent.VK_S]&&!keys[KeyEvent.VK_DOWN]) return false;
		return true;
	}

	@Override
	public boolean keyGoRight() {
		if (!keys[KeyEvent.VK_D]&&!keys[KeyEvent.VK_RIGHT]) return false;
		return true;
	}

	@Override
	public boolean keyGoLeft() {
		if (!keys[KeyEvent.VK_A]&&!keys[KeyEvent.VK_LEFT]) return false;
		return true;
	}

	@Override
	public boolean keysPressedZoomIn() {
		// VK_ADD and VK_SUBTRACT are the numeric keypad plus and minus keys.
		return keys[KeyEvent.VK_ADD];
	}

	@Override
	public boolean keysPressedZoomOut() {
		return keys[KeyEvent.VK_SUBTRACT];
	}

	@Override
	public boolean keysPressedScrollSpeedUp() {
		// Needs Shift held and the latest modifier press on the left. Holding only right Shift
		// sets keyLocation to KEY_LOCATION_RIGHT and gives false.
		if (keys[KeyEvent.VK_SHIFT]&&keyLocation==KeyEvent.KEY_LOCATION_LEFT) return true;
		return false;
	}

	@Override
	public boolean keyM() {
		return false;
	}

	@Override
	public boolean keyT() {
		return false;
	}
	
}
