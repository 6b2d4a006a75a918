/*
 * Builds a text index of a directory tree: for each entry of inputDir it scans that entry's files
 * and writes one record to outputFile naming, for each of six prefixes, the file found with that
 * prefix. main checks the arguments, passes both paths to setPaths and then calls writeIndex,
 * which reads the two fields, so setPaths must run first. Progress and file names are echoed to
 * standard error while the index is written.
 */
package dorlato.util;

import com.stealien.const_;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DirIndexWriter {	
	String outputFile;
	String inputDir;

	public static void main(String[] args) {		
		
		// With fewer than two arguments a usage message goes to standard error and the process
		// exits with status 1; arguments past the second are ignored.
		if (args.length < 2) {
			System.err.println(const_.S2(3917));
			System.exit(1);
		}
		
		String inputDir = args[0];
		String outputFile = args[1];
		try {
			DirIndexWriter writer = new DirIndexWriter();			
			writer.setPaths(inputDir, outputFile);
			writer.writeIndex();
		} catch (IOException e) {
			// An IOException is printed rather than rethrown, so main returns normally after a
			// failed write.
			e.printStackTrace();
		}	
	}

		
	void writeIndex() throws IOException {	
	
		FileWriter writer = new FileWriter(outputFile);
		
		File dirs[] = (new File(inputDir)).listFiles();
		// Every entry of inputDir is listed as a directory, and its name starts a new record.
		for (int i = 0; i < dirs.length; i++) {
			String fn = dirs[i].getName();
			System.err.print(const_.S2(3918) + fn);
			writer.write(const_.S2(3919) + dirs[i].getName());			
			File files[] = dirs[i].listFiles();
			Map h = new HashMap();
			// remember the file name matching each known prefix
			for (int j = 0; j < files.length; j++) {
				fn = files[j].getName();
				System.err.print(const_.S2(3933) + fn);
				// Only the first matching prefix counts for a file. If several files share a
				// prefix, put overwrites, so the last one in listing order is kept.
				if (fn.startsWith(const_.S2(3925))) {
					h.put(const_.S2(3925), fn);					
				} else if (fn.startsWith(const_.S2(3924))) {
					h.put(const_.S2(3924), fn);					
				} else if (fn.startsWith(const_.S2(3923))) {
					h.put(const_.S2(3923), fn);					
				} else if (fn.startsWith(const_.S2(3922))) {
					h.put(const_.S2(3922), fn);					
				} else if (fn.startsWith(const_.S2(3921))) {
					h.put(const_.S2(3921), fn);										
				} else if (fn.startsWith(const_.S2(3920))) {
					System.err.print(const_.S2(3934));
					h.put(const_.S2(3920), fn);					
				}	
				
			}
			System.err.println();
			
			// Each of the first five prefixes writes its field even when no file matched, using an
			// empty name, so every record has those five fields.
			String fileName = (String)h.get(const_.S2(3925));;
			if (fileName == null) {
				fileName = "";
			}
			
			writer.write(const_.S2(3926) + fileName);

			fileName = (String)h.get(const_.S2(3924));
			if (fileName == null) {
				fileName = "";
			}
			
			writer.write(const_.S2(3927) + fileName);

			fileName = (String)h.get(const_.S2(3923));
			if (fileName == null) {
				fileName = "";
			}
			
			writer.write(const_.S2(3928) + fileName);

			fileName = (String)h.get(const_.S2(3922));
			if (fileName == null) {
				fileName = "";
			}
			
			writer.write(const_.S2(3929) + fileName);
			
			fileName = (String)h.get(const_.S2(3921));
			if (fileName == null) {
				fileName = "";
			}
			
			writer.write(const_.S2(3930) + fileName);


			// The sixth prefix is written only when a matching file was found.
			fileName = (String)h.get(const_.S2(3920));
			if (fileName != null) {
				writer.write(const_.S2(3931) + fileName);
			}
			
			writer.write(const_.S2(3932));
			
		}
		// Closing the writer flushes the buffered text; without it the output file can be left
		// incomplete.
		writer.close();		
	}

	
	void setPaths(String inputDir, String outputFile) {
		this.inputDir = inputDir;
		this.outputFile = outputFile;		
	}

}
