package Gravitation;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Пример хоста апплета: окно с GravitationApplet размером 1024x768. Делает то, что делает хост:
 * init и start после показа окна, stop и destroy при его закрытии.
 */
public class GravitationAppletHost {

	public static void main(String[] args) {
		final GravitationApplet applet = new GravitationApplet();
		JFrame frame = new JFrame("People can fly");
		applet.setPreferredSize(new Dimension(Gravitation_2.WIDTH, Gravitation_2.HEIGHT));
		frame.add(applet);
		frame.pack();
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// stop comes before destroy, the order a host uses when the page closes.
				applet.stop();
				applet.destroy();
			}
		});
		frame.setVisible(true);
		// init and start run only once the frame is shown, and start follows validate, so the
		// applet is laid out first.
		applet.init();
		frame.validate();
		applet.start();
	}
}
