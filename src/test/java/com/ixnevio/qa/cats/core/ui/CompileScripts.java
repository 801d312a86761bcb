package com.ixnevio.qa.cats.core.ui;

import com.ixnevio.qa.cats.core.config.CATSGlobal;

import java.io.File;
import java.nio.file.Files;

/**
 * Test entry point: compiles and packages the generated scripts the way the console's RunWorker
 * does (CompilerTask on &lt;config&gt;/src and ../customactions, then JarTask), run in the working
 * directory of the example. Argument: the config folder, e.g. config/default.
 */
public class CompileScripts {

	public static void main(String[] args) throws Exception {
		CATSGlobal.configFolderLocation = args[0];
		CompilerTask test = new CompilerTask();
		test.setSourceDir(new File(CATSGlobal.configFolderLocation + "/src/"));
		test.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src/"));
		CompilerTask customactions = new CompilerTask();
		customactions.setSourceDir(new File("../customactions/"));
		File runtime = new File("./runtime/");
		Files.createDirectories(runtime.toPath());
		customactions.setClassesDir(runtime);
		test.compile();
		customactions.compile();
		new JarTask().run();
	}
}
