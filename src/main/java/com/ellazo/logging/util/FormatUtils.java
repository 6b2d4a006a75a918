/*
 * Compiles a pattern string once into an ordered array of Formater objects, then writes each
 * message by walking that array. In the pattern, text between single quotes is literal, %x is a
 * token of type x, %x{arg} is a token with an argument, and all other characters are literal. On
 * each write it also captures the current call stack and picks the first frame whose class does
 * not start with a fixed prefix, for the formatters that need the caller.
 */
package com.ellazo.logging.util;

import com.ellazo.logging.format.FormatFactory;
import com.ellazo.logging.format.Formater;
import com.ellazo.logging.format.InstanceFormater;
import com.ellazo.logging.format.ParameterFormater;
import com.ellazo.logging.format.StringFormater;
import com.ellazo.logging.format.TypeFormater;
import com.stealien.const_;

import java.io.PrintWriter;
import java.util.ArrayList;

public class FormatUtils {

	private Formater[] formaters;

	public FormatUtils(String pattern) {
		formaters = parseFormater(pattern);
	}

	private Formater[] parseFormater(String pattern){
		ArrayList formaterList = new ArrayList();
		FormatFactory factory = new FormatFactory();
		boolean quoteStart = false;
		boolean propertyStart = false;
 		char formatType = 0;
 		StringBuffer buff = new StringBuffer();

		for(int i=0; i<pattern.length(); i++){
			if( quoteStart ){
				// The closing quote ends literal mode; inside quotes, % and braces are plain text.
				if( pattern.charAt(i) == '\'' ){
					if( buff.length() > 0 ){
						formaterList.add(factory.getStringFormater(buff.toString()));
					}
					buff = new StringBuffer();
					quoteStart = false;
				}else{
					buff.append(pattern.charAt(i));
				}
			}
			else if( pattern.charAt(i) == '\'' ){
				if( buff.length() > 0 ){
					formaterList.add(factory.getStringFormater(buff.toString()));
				}
				buff = new StringBuffer();
				quoteStart = true;
			}
			else if( propertyStart ){
				// Text up to '}' becomes the token's argument.
				if( pattern.charAt(i) == '}' ){
					formaterList.add(factory.getFormater(formatType,buff.toString()));
					buff = new StringBuffer();
					propertyStart = false;
				}else{
					buff.append(pattern.charAt(i));
				}
			}
			else if( pattern.charAt(i) == '%' ){
				i++;
				if( i == pattern.length() ){
					// A pattern ending in a lone % has no type character.
					throw new IllegalArgumentException(const_.S2(5774)+pattern+const_.S2(5775));
				}
				if( buff.length() > 0 ){
					formaterList.add(factory.getStringFormater(buff.toString()));
				}
				buff = new StringBuffer();
				formatType = pattern.charAt(i);
				// For "%d{HH:mm:ss}", formatType is 'd', the '{' is skipped, "HH:mm:ss" is
				// gathered until '}', and getFormater('d', "HH:mm:ss") is added. "%p" alone adds
				// getFormater('p', null).
				if( i+1 < pattern.length() && pattern.charAt(i+1) == '{'){
					i++;
					propertyStart = true;
				}else{
					formaterList.add(factory.getFormater(formatType,null));
				}
			}
			else{
				buff.append(pattern.charAt(i));
			}
		}

		// Leftover text is added as a literal, including the contents of an unclosed quote or
		// brace. The default "[%p][%d{HH:mm:ss}][%t] %m" yields "[", p, "][", d, "][", t, "] ", m.
		if( buff.length() > 0 ){
			formaterList.add(factory.getStringFormater(buff.toString()));
		}
		Formater[] result = new Formater[formaterList.size()];
		formaterList.toArray(result);
		return result;
	}

	StackTraceEntry getStackTraceEntry(){
		TraceException t = new TraceException();
		StackTraceEntry[] tr = t.getStackTraceEntry();
		for(int i=0; i<tr.length; i++){
			// Frames run from the innermost call outward, so this returns the nearest frame
			// outside the prefix; it returns null if every frame matches.
			if( tr[i].getClassName() != null && ! tr[i].getClassName().trim().startsWith(const_.S2(5776))){
				return tr[i];
			}
		}
		return null;
	}

	public void write(PrintWriter writer,int level,String message){
		this.write(writer,null,level,message);
	}

	public void write(PrintWriter writer,String string,int level,String message){
		// The stack is captured on every write, even when no InstanceFormater is present.
		StackTraceEntry tr = getStackTraceEntry();
		for(int i=0; i<this.formaters.length; i++){
			// Instance formatters are skipped when no frame was found, and parameter formatters
			// are skipped when string is null, which is always so through the three-argument
			// overload.
			if( this.formaters[i] instanceof StringFormater ){
				writer.write(((StringFormater)this.formaters[i]).format(message));
			}
			else if( this.formaters[i] instanceof TypeFormater ){
				writer.write(((TypeFormater)this.formaters[i]).format(level));
			}
			else if( tr != null && this.formaters[i] instanceof InstanceFormater ){
				writer.write(((InstanceFormater)this.formaters[i]).format(tr));
			}
			else if( string != null && this.formaters[i] instanceof ParameterFormater ){
				writer.write(((ParameterFormater)this.formaters[i]).format(string));
			}
		}

	}

}
