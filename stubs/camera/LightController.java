// Stand-in for the scanner's torch control (camera.LightController): the camera's flash is a device,
// so it keeps the state it is asked for.
package camera;

public class LightController {
	private static final LightController instance = new LightController();
	private boolean torchOn;

	public static LightController getInstance() {
		return instance;
	}

	/** Returns the torch state after the call. */
	public boolean setTorch(boolean on) {
		torchOn = on;
		return torchOn;
	}
}
