/*
 * Turns a feature file path into a TestNG class and runs it. A template is rendered into a Java
 * source named after the file, then the configured folder is compiled. The resulting class is
 * loaded from package cats.selenium.testng and run with TestNG. The steps must run in this order,
 * because the class exists only after the template has been written and compiled.
 */
package com.ixnevio.qa.cats.bdd.atm;

import com.ixnevio.qa.cats.core.config.CATSGlobal;
import com.ixnevio.qa.cats.core.framework.GenerateSeleniumTestCase;
import com.ixnevio.qa.cats.core.ui.CompilerTask;
import com.ixnevio.qa.cats.core.utils.CATSIOUtils;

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
import org.testng.TestNG;

public class TestNGDryRun {

    /**
     * This field is static, so every instance shares it, and it holds the class name derived by
     * the most recent runFeature call.
     */
    protected static String fileName;

    public void runFeature(String filename) throws IOException, TemplateException, ClassNotFoundException {

        Map<String, Object> templatePlaceHolderMap = new HashMap<>();
        // Splitting on either kind of slash keeps only the last path segment:
        // features/login.feature becomes login.feature, then login, then Login.
        String[] afetrSplit = filename.split("/|\\\\");
        fileName = afetrSplit[afetrSplit.length - 1];
        fileName = StringUtils.split(fileName, ".")[0];
        fileName = StringUtils.capitalize(fileName);
        templatePlaceHolderMap.put("package", "cats.selenium.testng");
        // The template gets the full path as given, while featureName carries the derived class
        // name.
        templatePlaceHolderMap.put("fileName", filename);
        templatePlaceHolderMap.put("featureName", fileName);
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_26);
        configuration.setClassForTemplateLoading(TestNGDryRun.class, "/ftl");
        configuration.setDefaultEncoding("UTF-8");
        configuration.setLocale(Locale.US);
        configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
        CATSIOUtils.createDirs(GenerateSeleniumTestCase.getTestsGeneratedPath("testng", null));
        // The class name is appended straight onto the generated path, so that path needs a
        // trailing separator. An existing source file with the same name is overwritten.
        try (Writer fileWriter = new OutputStreamWriter(
                new FileOutputStream(
                        GenerateSeleniumTestCase.getTestsGeneratedPath("testng", null) + fileName + ".java"),
                StandardCharsets.UTF_8)) {
            Template template = configuration.getTemplate("TestNGDryRun.ftl");
            template.process(templatePlaceHolderMap, fileWriter);
        }
        CompilerTask compilerTask = new CompilerTask();
        compilerTask.setSourceDir(new File(CATSGlobal.configFolderLocation));
        compilerTask.setClassesDir(new File(CATSGlobal.configFolderLocation + "/src"));
        compilerTask.compile();
        TestNG core = new TestNG();

        File file = new File(CATSGlobal.configFolderLocation + "/src/");

        URL[] urlclasses = { file.toURI().toURL() };
        try (URLClassLoader classLoader = URLClassLoader.newInstance(urlclasses)) {
            // This package prefix must match the package placeholder passed to the template,
            // otherwise loadClass throws ClassNotFoundException.
            Class<?> cls = classLoader.loadClass("cats.selenium.testng." + fileName);
            core.setTestClasses(new Class[] { cls });
            core.run();
        }

    }

}
