package com.ellazo.logging.util;

import com.stealien.const_;

import java.io.Serializable;

/**
 * 스텍트레이스 정보를 저장하기 위한 클래스
 */
public final class StackTraceEntry implements Serializable {
    private String declaringClass;
    private String methodName;
    private String fileName;
    private int lineNumber;

    /**
     *  지정된 스텍트레이스 문자열로부터 인스턴스를 만듭니다. {@code fromString} == null 인 경우 {@code NullPointerException} 가 던져집니다.
     *
     * @param  		fromString 초기화된 문자열
     */
	public StackTraceEntry(String fromString) {
		int start = fromString.indexOf(const_.S2(5777));
		int lastDot = fromString.lastIndexOf(const_.S2(5778));
		int lastMethod = fromString.lastIndexOf(const_.S2(5779), lastDot);
		int modPos = fromString.lastIndexOf(const_.S2(5780));
		// Without a method separator every field stays unset, so declaringClass is null and equals
		// or hashCode would throw on this entry.
		if( lastMethod < 0 ){
			// 메소드 구분자가 없으면 처리하지 않음
			return;
		}

		// The class spans from the start marker to the last method separator before lastDot, so
		// dots inside the class name remain part of it.
		this.declaringClass = fromString.substring(start, lastMethod);
		this.methodName = fromString.substring(lastMethod+1, lastDot);
		String fileAndLine = fromString.substring(lastDot+1, modPos);
		int spos = fileAndLine.lastIndexOf(const_.S2(5781));
		// Without a separator inside the parentheses the whole text is the file name and the line
		// is 0.
		if( spos > 0 ){
			this.fileName = fileAndLine.substring(0,spos);
			this.lineNumber = Integer.parseInt(fileAndLine.substring(spos+1));
		}else{
			this.fileName = fileAndLine;
			this.lineNumber = 0;
		}

	}

    /*
     * Returns true if a and b are either both null or both equal.
     */
    private static boolean eq(Object a, Object b) {
        return a==b || (a!=null && a.equals(b));
    }

    /**
     * 어떤 객체가 지금의 객체와 동일한 객체인지를 판단합니다. 다음 상태들에서는 동등하지 않은 것으로 판단합니다.: 정의된 클래스명 다름, 정의된 메소드명 다름,
     * 정의된 파일명이 동일하지 않음, 정의된 라인 번호가 동일하지 않음.
     *
     * @param  		obj 테스트할 객체입니다.
     * @return 		이 객체들이 동등한 경우에 {@code true} 를 반환하고, 아닌 경우에는 {@code false} 를 반환합니다.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==this) {
            return true;
        }
        if (!(obj instanceof StackTraceEntry)) {
            return false;
        }

        StackTraceEntry ste = (StackTraceEntry)obj;
        // declaringClass must be non-null here, as it is dereferenced directly.
        return ste.declaringClass.equals(declaringClass)
            && ste.lineNumber == lineNumber
            && eq(methodName,  ste.methodName)
            && eq(fileName,    ste.fileName);
    }

    /**
     * 이 스텍트레이스 엘리먼트를 묵시적으로 생성되는 클래스의 정의된 전체 클래스명을 반환합니다.
     *
     * @return 		정의된 클래스의 전체 바이너리 에임을 반환합니다.
     */
    public String getClassName() {
        return declaringClass;
    }

    /**
     * 정의된 파일명을 반환합니다. 만약에 정의된 클래스명이 포함된 파일이 존재하지 않는다면 이 값은 {@code null} 일 것입니다.
     *
     * @return 		정의된 파일명을 반환하고, 정의된 클래스명이 포함된 파일이 없는 경우에는 {@code null} 을 반환합니다.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 정의된 라인 번호를 반환합니다.
     *
     * @return 		정의된 라인 넘버를 반환하고, 라인 번호가 없는 경우에는 {@code 0} 을 반환합니다.
     */
    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * 정의된 메소드명을 반환합니다. 만약에 정의된 클래스명에 해당하는 메소드가 존재하지 않는다면 반환되는 값은 {@code null} 이 될 것입니다.
     *
     * @return 		정의된 메소드명 을 반환하고, 정의된 클래스명에 해당하는 메소드가 존재하지 않는 경우에는 {@code null} 을 반환합니다.
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * 이 스텍트레이스 엘리먼트에 대한 해쉬코드를 반환합니다.
     *
     * @return 		이 객체에 대한 해쉬 코드를 반환합니다.
     */
    @Override
    public int hashCode() {
        // methodName is dereferenced without a null check, so an unparsed entry throws here.
        int result = 31*declaringClass.hashCode() + methodName.hashCode();
        result = 31*result + (fileName == null ? 0 : fileName.hashCode());
        result = 31*result + lineNumber;
        return result;
    }

    /**
     * 정의된 메소드가 네이티브(기계어)코드인 경우에는 {@code true} 를 반환합니다.
     *
     * @return 		네이티브메소드인 경우에는 {@code true} 를 반환합니다.
     */
    public boolean isNativeMethod() {
        // -2 marks a native method; parsed entries get 0 or the printed number, never -2 unless
        // the text says so.
        return lineNumber == -2;
    }

    /**
     * 객체를 문자열을 만들어서 반환합니다.
     *
     * @return    	스텍트레이스엔트리의 문자열 리프리젠테이션을 반환합니다.
     */
    @Override
    public String toString() {
        // Negative line numbers other than -2 print only the file name.
        return getClassName() + const_.S2(5782) + methodName +
            (isNativeMethod() ? const_.S2(5783) :
             (fileName != null && lineNumber >= 0 ?
              const_.S2(5785)+fileName + const_.S2(5786)+lineNumber+const_.S2(5784) :
              (fileName != null ? const_.S2(5785)+ fileName + const_.S2(5784) : const_.S2(5787))));
    }
}
