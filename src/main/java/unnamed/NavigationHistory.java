/*
 * Keeps a history of string entries behind a back button, reaching every operation on the
 * underlying Stack through getMethod and invoke. Clicking the button checks the stack and, when
 * the check is false, pops the top entry and passes it to the listener's onBack. pop, peek, getAt
 * and removeAt act only when the same lookup that isEmpty() uses returns false; otherwise they
 * return null or do nothing. updateButton hides or shows the button by that same check, so callers
 * run it after push or pop to keep the button in step.
 */
package unnamed;

import android.view.View;

import java.util.Stack;

import privovik.sui.SUIButton;

// Stack methods are called reflectively, by encoded method names.
public class NavigationHistory {
	
	public Stack<String> history = new Stack<String>();
	public NavigationHistory.NavigationListener listener;
	public SUIButton backButton;
	
	/**
	 * The click handler is registered at once, but listener stays null until setListener is
	 * called, so setListener has to come before the first click that passes the check.
	 */
	public NavigationHistory(SUIButton image){
		backButton = image;
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// The return value of onBack is ignored; the entry has already been removed by
					// pop() before the listener sees it.
					if(!(Boolean) history.getClass()
							.getMethod(StringLookup.unpackString(-327194484, -2059388454, 1202765320, -2122537157,
							new byte[]{})).invoke(history))
						listener.onBack(pop());
				} catch (Throwable thrown) {
					// invoke wraps anything thrown by the called method in
					// InvocationTargetException. rethrow passes that wrapper, or a lookup failure
					// such as NoSuchMethodException, up unchanged.
					throw rethrow(thrown);
				}
			}
		});
	}
	
	public void setListener(NavigationListener list) {
		this.listener = list;
	}
	
	public void setButtonVisibility(int view)
	{
		backButton.setVisibility(view);
	}
	
	public void updateButton()
	{
		try {
			// INVISIBLE, unlike GONE, keeps the button's space in the layout, so neighbouring
			// views do not shift when the button hides. The font is reset to size 11.5 on every
			// call.
			if((Boolean) history.getClass()
					.getMethod(StringLookup.extractString(-1382739698, 1696782809, 1285919162, new byte[]{},
					-842809041)).invoke(history))
				backButton.setVisibility(View.INVISIBLE);
			else
				backButton.setVisibility(View.VISIBLE);
			backButton.setFont(FontFactory.getFont(11.5f));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public void push(String item){
		try {
			// The parameter type is Object.class because the Stack type argument erases to Object,
			// and getMethod matches erased types.
			history.getClass()
					.getMethod(StringLookup.resolveString(-1198354025, new byte[]{}, 531113523, 91838542, 83321964),
					Object.class).invoke(history, item);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public String pop(){
		try {
			if(!(Boolean) history.getClass()
					.getMethod(StringLookup.extractString(-1382739698, 1696782809, 1285919162, new byte[]{},
					-842809041)).invoke(history))
				return (String) history.getClass()
						.getMethod(StringLookup.decryptString(-981094909, new byte[]{}, -2063259571)).invoke(history);
			else 
				return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public String peek(){
		try {
			if(!(Boolean) history.getClass()
					.getMethod(StringLookup.extractString(-1382739698, 1696782809, 1285919162, new byte[]{},
					-842809041)).invoke(history))
				return (String) history.getClass()
						.getMethod(StringLookup.expandString(-264608014, 596120329, new byte[]{}, 2023186305,
						-1442836366)).invoke(history);
			else
				return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public String getAt(int index){
		try {
			if(!(Boolean) history.getClass()
					.getMethod(StringLookup.extractString(-1382739698, 1696782809, 1285919162, new byte[]{},
					-842809041)).invoke(history))
				return (String) history.getClass()
						.getMethod(StringLookup.decodeString(new byte[]{}, -1359208441, 1972502256), int.class)
						.invoke(history, index);
			else
				return null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public void removeAt(int index){
		try {
			if(!(Boolean) history.getClass()
					.getMethod(StringLookup.extractString(-1382739698, 1696782809, 1285919162, new byte[]{},
					-842809041)).invoke(history))
				history.getClass()
						.getMethod(StringLookup.decryptString(-589623223, new byte[]{}, -3194199), int.class)
						.invoke(history, index);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public int size(){
		try {
			// The Integer result is auto-unboxed; a null from invoke would throw
			// NullPointerException here.
			return (Integer) history.getClass()
					.getMethod(StringLookup.decryptString(1505322500, new byte[]{}, -1361072337)).invoke(history);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public boolean isEmpty(){
		try {
			return (Boolean) history.getClass()
					.getMethod(StringLookup.extractString(-1382739698, 1696782809, 1285919162, new byte[]{},
					-842809041)).invoke(history);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public void clear(){
		try {
			history.getClass()
					.getMethod(StringLookup.unpackString(1209521530, 2059139037, -1979413635, -744160284, new byte[]{}))
					.invoke(history);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	// peek and clear under the names their callers use.
	public String getTopScreenId(){ return peek(); }
	public void clearStack(){ clear(); }

	// Rethrows any throwable unchanged, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Declared to return RuntimeException so callers can write throw rethrow(t) and the
		// compiler treats the branch as ending; it never returns normally.
		throw (T) thrown;
	}
	
	public static interface NavigationListener {
		public boolean onBack(String swfPath);
	}
	
}
