/*
 * Sends the delete request on a worker thread with the adapter's requestParams and stores the
 * result in the adapter's response field. It then signals the row's handler with message 2 for a
 * non-null result, or 404 for null.
 */
package app.circle.ui;

import android.os.Handler;

import app.data.RemoteApi;

class DeleteRunnable2 implements Runnable {
    @Override
	public void run() {
		// Walks from ConfirmDeleteListener to DeleteClickListener to reach the adapter.
		outerListener.outerListener.outerAdapter.response = RemoteApi.requestStatus("http://news.app.example/gyq/circle/circle_editnews.asp?", outerListener.outerListener.outerAdapter.requestParams); 
		if(outerListener.outerListener.outerAdapter.response!=null){
			handler.sendEmptyMessage(2);
		}else{
			handler.sendEmptyMessage(404);
		}
	}

	DeleteRunnable2(ConfirmDeleteListener confirmDeleteListener, Handler resultHandler) {
		outerListener = confirmDeleteListener;
		handler = resultHandler;
		
	}

	final ConfirmDeleteListener outerListener;
	private final Handler handler;
}
