/*
 * Generates, compiles and runs a JUnit runner class for one feature file. The class name is
 * derived from the file name and kept in a static field. JunitBddRunner.ftl is rendered into that
 * source under the generated junit path. Sources under configFolderLocation are then compiled into
 * its src folder, and the class is loaded from there and run with JUnitCore.
 */
package com.ixnevio.qa.cats.bdd.atm;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.framework.GenerateSeleniumTestCase;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.utils.FileManager;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.junit.runner.JUnitCore;

public class RunFeatureAsDryRun {
	/**
	 * Shared by all instances, so it keeps only the name set by the latest runFeature call.
	 */
	public static String FileName;
	
	public void runFeature(String filename) throws IOException, TemplateException, ClassNotFoundException
	{
		Map<String, Object> templatePlaceHolderMap = new HashMap<>();	
	    // Splitting on either separator means "a/b\Steps.feature" ends in "Steps.feature".
	    String[] afetrSplit=filename.split("/|\\\\");
	    FileName = afetrSplit[afetrSplit.length-1];
	    // StringUtils.split skips empty tokens, so ".feature" gives "feature", then "Feature".
	    FileName=StringUtils.split(FileName, ".")[0];
	    FileName=StringUtils.capitalize(FileName);
		templatePlaceHolderMap.put("package", "cats.selenium.bdd.junit");
		templatePlaceHolderMap.put("fileName",filename );
		templatePlaceHolderMap.put("featureName", FileName);
		
		Configuration configuration = new Configuration(Configuration.VERSION_2_3_26);
		configuration.setClassForTemplateLoading(RunFeatureAsDryRun.class, "/ftl");
		configuration.setDefaultEncoding("UTF-8");
		configuration.setLocale(Locale.US);
		// RETHROW_HANDLER makes template errors fail the call instead of being written into the
		// output.
		configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		
		FileManager.createDirectory(GenerateSeleniumTestCase.getTestsGeneratedPath("junit", null));
	    
		// The writer is closed by the try block before compilation, so the whole source is on disk
		// when compiled.
		try (Writer out  = new OutputStreamWriter(new FileOutputStream(GenerateSeleniumTestCase.getTestsGeneratedPath("junit", null) + FileName+".java"),
	    		StandardCharsets.UTF_8)) 
		{
			Template template= configuration.getTemplate("JunitBddRunner.ftl");
			template.process(templatePlaceHolderMap, out);
		}
		
		CompilerTask compilerTask= new CompilerTask();
		// Compiled classes go into the src subfolder, which is the class path root used for
		// loading below.
		compilerTask.setSourceDir(new File(com.ixnevio.qa.cats.core.config.CATSGlobal.configFolderLocation));
		compilerTask.setClassesDir(new File(com.ixnevio.qa.cats.core.config.CATSGlobal.configFolderLocation + "/src"));
		compilerTask.compile();
		
		JUnitCore core = new JUnitCore();
		File file= new File(CATSGlobal.configFolderLocation + "/src/");
		URL urlclasses[] = { file.toURI().toURL() };
		URLClassLoader classLoader = URLClassLoader.newInstance(urlclasses);
	    // The prefix must equal the "package" placeholder given to the template, or the class is
	    // not found.
	    Class<?> cls=classLoader.loadClass("cats.selenium.bdd.junit." + FileName);
		core.run(cls);
		
	}

}
