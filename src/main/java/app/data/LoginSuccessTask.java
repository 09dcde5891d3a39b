/*
 * LoginCallback runs this on the UI thread; it sends code 200 to the manager's handler.
 */
package app.data;

class LoginSuccessTask implements Runnable {
     final LoginCallback callback;
     LoginSuccessTask(LoginCallback callback)
    { 
    	this.callback = callback;
    }
	@Override
	public void run() {
		callback.manager.handler.sendEmptyMessage(200);
	}
}
