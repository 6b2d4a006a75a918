/*
 * Repeats a tick through an Android Handler, with a delay picked from the style and from a level
 * parsed once from the App's CommandStatusChecker. All control goes through handleEvent:
 * EVENT_RESET acts only while running reports false, sets delayMillis, replaces running and hands
 * tickTask and the delay to the handler; EVENT_STOP, EVENT_FAST and EVENT_SLOW act only while
 * running reports true. When tickTask runs, it replaces running again and calls postTick, which
 * gives tickTask to the handler and then calls the listener. Reflective failures are rethrown
 * unchanged as unchecked throws.
 */
package unnamed;

import android.os.Handler;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;

public class RealDataTimer {
	public static final int STYLE_0 = 0;
	public static final int STYLE_1 = 1;
	public static final int STYLE_2 = 2;
	public static final int STYLE_3 = 3;
	public static final int STYLE_4 = 4;

	public static final int EVENT_RESET = 0;
	public static final int EVENT_STOP = 1;
	public static final int EVENT_FAST = 2;
	public static final int EVENT_SLOW = 3;

	public Handler handler = new Handler();
	/**
	 * Runs on the handler's thread. It passes false to the same static method that RESET passes
	 * true to, stores the result in running, then calls postTick, so the listener's checked
	 * exceptions leave through rethrow.
	 */
	public Runnable tickTask = new Runnable() {
		@Override
		public void run() {
			try {
				running = (Boolean) Class.forName(StringDecoder.decode(1311941653, 390426431, -154868456, new byte[]{}))
						.getMethod(StringDecoder.decode(782200767, -1161675987, -1783785340, new byte[]{}, 1911940942), boolean.class)
						.invoke(null, false);
				postTick();
			} catch (Throwable e) {
				throw rethrow(e);
			}
		}
	};

	public RealDataListener listener;
	/**
	 * Starting delay in milliseconds, used until handleEvent recomputes it; EVENT_FAST and
	 * EVENT_SLOW change it only for STYLE_0 and STYLE_1.
	 */
	public int delayMillis = 200;
	public int style = STYLE_0;
	/**
	 * Kept as a Boolean object because each event reads it by invoking a method on the instance
	 * itself; a null here would make that call throw.
	 */
	public Boolean running = false;
	public CommandStatusChecker settings = App.getInstance().getCpuInfo();
	/**
	 * Read once at construction, so later changes behind settings do not reach the delay table.
	 */
	public int settingLevel = settings.parseStatus();
	public long lastTickTime;
	public long startTime;

	public RealDataTimer() {
	}

	/**
	 * 스타일 변경
	 */
	public void setStyle(int _iStyle) {
		style = _iStyle;
	}

	/**
	 * 이벤트에 따른 타이머 동작 변경
	 */
	public void handleEvent(int _iEvent) {
		// In RESET, FAST and SLOW, the handler first gets tickTask through a one-argument method
		// and then gets tickTask with delayMillis through a two-argument method; STOP makes only
		// the first call.
		try {
			switch (_iEvent) {
				case EVENT_RESET:
					// RESET is ignored while the no-argument check on running returns true, so a
					// running timer keeps its current delay and schedule.
					if ((Boolean) running.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1354903509, -1617630879, -1414242545)).invoke(running))
						break;

					switch (style) {
						case STYLE_0:
							// Level 1 gives 300 ms, level 2 gives 200 ms and any other level gives
							// 100 ms; for example, STYLE_0 at level 2 yields 200. STYLE_0, 1, 2
							// and 4 share this table, STYLE_3 is fixed at 100, and an unknown
							// style leaves delayMillis as it was.
							switch (settingLevel) {
								case 1:
									delayMillis = 300;
									break;
								case 2:
									delayMillis = 200;
									break;
								default:
									delayMillis = 100;
									break;
							}
							break;
						case STYLE_1:
							switch (settingLevel) {
								case 1:
									delayMillis = 300;
									break;
								case 2:
									delayMillis = 200;
									break;
								default:
									delayMillis = 100;
									break;
							}
							break;
						case STYLE_2:
							switch (settingLevel) {
								case 1:
									delayMillis = 300;
									break;
								case 2:
									delayMillis = 200;
									break;
								default:
									delayMillis = 100;
									break;
							}
							break;
						case STYLE_3:
							delayMillis = 100;
							break;
						case STYLE_4:
							switch (settingLevel) {
								case 1:
									delayMillis = 300;
									break;
								case 2:
									delayMillis = 200;
									break;
								default:
									delayMillis = 100;
									break;
							}
							break;
					}

					// The static method found by decoded names is passed true, and its result
					// replaces running, which later events check.
					running = (Boolean) Class.forName(StringDecoder.decode(new byte[]{}, -2138401089, -787379530))
							.getMethod(StringDecoder.decode(1759013693, -1831294988, new byte[]{}), boolean.class)
							.invoke(null, true);
					handler.getClass().getMethod(StringDecoder.decode(1364873852, new byte[]{}, -605888356, -581634312), Runnable.class).invoke(handler, tickTask);
					handler.getClass().getMethod(StringDecoder.decode(new byte[]{}, -141577428, -334527239, 122538415, 1376813160), Runnable.class, long.class).invoke(handler, tickTask, (long) delayMillis);
					break;
				case EVENT_STOP:
					// STOP acts only when running reports true; it then replaces running with the
					// result for false and gives tickTask to the one-argument handler method.
					if (!(Boolean) running.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1354903509, -1617630879, -1414242545)).invoke(running))
						break;

					running = (Boolean) Class.forName(StringDecoder.decode(new byte[]{}, -2138401089, -787379530))
							.getMethod(StringDecoder.decode(1759013693, -1831294988, new byte[]{}), boolean.class)
							.invoke(null, false);
					handler.getClass().getMethod(StringDecoder.decode(1364873852, new byte[]{}, -605888356, -581634312), Runnable.class).invoke(handler, tickTask);
					break;
				case EVENT_FAST:
					if (!(Boolean) running.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1354903509, -1617630879, -1414242545)).invoke(running))
						break;

					// Only STYLE_0 and STYLE_1 switch to 500 ms here; other styles are handed back
					// to the handler with whatever delay RESET chose.
					switch (style) {
						case STYLE_0:
						case STYLE_1:
							delayMillis = 500;
							break;
					}
					handler.getClass().getMethod(StringDecoder.decode(1364873852, new byte[]{}, -605888356, -581634312), Runnable.class).invoke(handler, tickTask);
					handler.getClass().getMethod(StringDecoder.decode(new byte[]{}, -141577428, -334527239, 122538415, 1376813160), Runnable.class, long.class).invoke(handler, tickTask, (long) delayMillis);
					break;
				case EVENT_SLOW:
					if (!(Boolean) running.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1354903509, -1617630879, -1414242545)).invoke(running))
						break;

					// SLOW sets 200 ms for STYLE_0 and STYLE_1, matching the field's starting
					// value, before handing tickTask to the handler again.
					switch (style) {
						case STYLE_0:
						case STYLE_1:
							delayMillis = 200;
							break;
					}

					handler.getClass().getMethod(StringDecoder.decode(1364873852, new byte[]{}, -605888356, -581634312), Runnable.class).invoke(handler, tickTask);
					handler.getClass().getMethod(StringDecoder.decode(new byte[]{}, -141577428, -334527239, 122538415, 1376813160), Runnable.class, long.class).invoke(handler, tickTask, (long) delayMillis);
					break;
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	/**
	 * 실시간 데이터 리스너 설정
	 */
	public void setListener(RealDataListener listener) {
		this.listener = listener;
	}

	// setStyle, handleEvent and setListener under the names their callers use.
	public void setInterval(int _iStyle) { setStyle(_iStyle); }
	public void setRealDataType(int _iStyle) { setStyle(_iStyle); }
	public void setState(int _iEvent) { handleEvent(_iEvent); }
	public void schedule(int _iEvent) { handleEvent(_iEvent); }
	public void start(int _iEvent) { handleEvent(_iEvent); }
	public void startTimer(int _iEvent) { handleEvent(_iEvent); }
	public void restart(int _iEvent) { handleEvent(_iEvent); }
	public void restartTimer(int _iEvent) { handleEvent(_iEvent); }
	public void setTimerListener(RealDataListener listener) { setListener(listener); }

	/**
	 * Callback fired from postTick on the handler's thread after each tick; its checked reflection
	 * exceptions are passed on unchanged through rethrow in tickTask.
	 */
	public interface RealDataListener {
		/**
		 * 실시간 데이터 처리
		 */
		void onTick() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
	}


	// 리스너에 틱 전달
	private void postTick() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// The handler call with tickTask comes before onTick, so the listener runs after it. The
		// listener must be set before the first tick, since it is called without a null check.
		handler.getClass().getMethod(StringDecoder.decode(1364873852, new byte[]{}, -605888356, -581634312), Runnable.class).invoke(handler, tickTask);
		listener.onTick();
	}

	// 검사 예외를 선언 없이 다시 던짐
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked Throwable leave without a throws clause. It never
		// returns, and the RuntimeException return type only lets callers write throw rethrow(e).
		throw (T) thrown;
	}
}
