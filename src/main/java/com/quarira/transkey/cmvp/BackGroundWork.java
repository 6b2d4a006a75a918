/*
 * Runs a subclass's doWork on a fresh background thread, then returns through a Handler to run
 * updateGUI and dismiss the optional progress dialog. The Handler is built in the constructor, so
 * it delivers on the constructing thread's looper, and doHandleMsg receives any messages sent to
 * it. Each StartWork first calls CancelWork, so only one run is tracked at a time.
 */
package com.quarira.transkey.cmvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.stealien.const_;

public abstract class BackGroundWork implements DialogInterface.OnCancelListener {

	Context m_Context = null;
	Thread m_Thread = null;
	Handler m_Handler = null;

	ProgressDialog pd = null;
	boolean bProgress = false;
	
	Runnable doBackWork = new Runnable() {
		@Override
		public void run() {
			doWork();
			final Thread self = Thread.currentThread();
			m_Handler.post(new Runnable() {
				@Override
				public void run() {
					// A run whose thread was cancelled, or replaced by a later StartWork, no
					// longer matches m_Thread, so its result never reaches the UI.
					if (m_Thread == self) {
						doUIupdate.run();
					}
				}
			});
		}
	};

	Runnable doUIupdate = new Runnable() {
		@Override
		public void run() {
			updateGUI();
			if (bProgress) {
				pd.dismiss();
			}

		}
	};

	public BackGroundWork(Context con) {
		m_Context = con;
		m_Handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				doHandleMsg(msg);
			}
		};
	}

	public void onCancel(DialogInterface dialog) {
		CancelWork();
	}

	abstract public void doWork();

	abstract public void updateGUI();

	abstract public void doHandleMsg(Message msg);

	public void CancelWork() {
		if (null != m_Thread) {
			// Interrupting only sets a flag, so doWork keeps going unless it checks that flag;
			// clearing m_Thread is what suppresses the UI update.
			m_Thread.interrupt();
			m_Thread = null;
		}

		if (null != pd) {
			pd.dismiss();
			pd = null;
		}

		bProgress = false;
	}

	public void StartWork(String Title, String Message) {

		CancelWork();

		bProgress = true;
		if (bProgress) {
			pd = ProgressDialog.show(m_Context, Title, Message, true, true,
					this);
		}
		m_Thread = new Thread(doBackWork);
		m_Thread.start();
	}

	public void StartWork(boolean progress) {

		CancelWork();

		bProgress = progress;
		if (progress) {
			pd = ProgressDialog.show(m_Context, "", const_.S5(12543));
		}
		m_Thread = new Thread(doBackWork);
		m_Thread.start();
	}





}
