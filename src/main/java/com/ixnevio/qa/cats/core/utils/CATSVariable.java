package com.ixnevio.qa.cats.core.utils;

import com.ixnevio.qa.cats.core.hibernate.service.ObjectRepositoryService;
import com.ixnevio.qa.cats.core.hibernate.service.TestDataService;
import com.ixnevio.qa.cats.core.langimpl.DataHandler;
import com.ixnevio.qa.cats.core.vo2.ObjectRepository;
import com.ixnevio.qa.cats.core.vo2.TestData;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Helper class for reading and writing variables of the current suite
 */
public class CATSVariable {
    /**
     * method to search and get value of a local variable
     */
    public static String getLocal(String variableName) {
        return DataHandler.process(ThreadVariables.getSuiteName(),
                "{{" + variableName + "}}");
    }
    public static String process(String variableName){
        return DataHandler.process(ThreadVariables.getSuiteName(),
                variableName);
    }

    /**
     * method to insert value of a local variable
     */
    public void setLocal(String varName, String varValue) {
        DataHandler.addToDictionary("{{" + varName + "}}",varValue,ThreadVariables.getSuiteName());
    }

    /**
     * method to search and get value of a command variable
     */
    public static String getCMD(String variableName) {
        return DataHandler.process(ThreadVariables.getSuiteName(),
                "@{" + variableName + "}");
    }

    /**
     * method to search and get value at Global level
     */
    public String getGlobal(String variableName) {
        return DataHandler.process(ThreadVariables.getSuiteName(),
                "{{{" + variableName + "}}}");
    }

    /**
     * method to search and insert value at Global level
     */
    public void setGlobal(String varName, String varValue) {
        DataHandler.addToDictionary("{{{" + varName + "}}}",varValue,ThreadVariables.getSuiteName());

    }

    /**
     * method to search and get value at Suite Variables
     */
    public String getSuite(String variableName) {
        return DataHandler.processEnvVariable(ThreadVariables.getSuiteName(),
                "<<" + variableName + ">>");
    }

    /**
     * method to search and insert value in Suite Variables
     */
    public void setSuite(String varName, String varValue) {
        DataHandler.addToDictionary("<<" + varName + ">>",varValue,ThreadVariables.getSuiteName());
    }

    /**
     * method to get generated smart data for the given key
     */
    public String getSmartData(String smartKey) {
        return DataHandler.processFakerData(ThreadVariables.getSuiteName(), "#{" + smartKey.trim() + "}");
    }

    public String getRandomData(String smartKey) {
        return getSmartData(smartKey);
    }

    /**
     * method to get the value from TDM by passing test data reference id
     */
    public String getTDMValue(String testDataRefId) {
        TestDataService testDataService = new TestDataService();
        TestData testData = testDataService.findById(testDataRefId);
        if (testData != null) {
            return StringEscapeUtils.unescapeJava(testData.getDataValue());
        }
        return null;
    }

    /**
     * method to get the object repository entry for the given reference
     */
    public ObjectRepository getORM(String ormReference) {
        ObjectRepositoryService objectRepService = new ObjectRepositoryService();
        return objectRepService.findByKey(ormReference.toUpperCase());
    }
}
