/*
 * Holds one BDD step as four strings: clause, description, mapping test case and test data key,
 * each null until set. Unlike the other value classes alongside it, this class does not implement
 * Serializable.
 */
package com.ixnevio.qa.cats.core.vo;

/**
 * This class contains parameters of a BDD step
 * 
 *
 */
public class BDDStepDefinitionVO
{

    private String clause;
    private String description;
    private String mappingTestcase;
    private String testDataKey;

    public String getClause()
    {
        return clause;
    }

    public void setClause(String clause)
    {
        this.clause = clause;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getMappingTestcase()
    {
        return mappingTestcase;
    }

    /**
     * The parameter is spelled mappingTestCase while the field is mappingTestcase.
     */
    public void setMappingTestcase(String mappingTestCase)
    {
        this.mappingTestcase = mappingTestCase;
    }

    public String getTestDataKey()
    {
        return testDataKey;
    }

    public void setTestDataKey(String testDataKey)
    {
        this.testDataKey = testDataKey;
    }

    @Override
    public String toString()
    {
        // The label printed is "BDDStepDefinition", without the VO suffix of the class name.
        return "BDDStepDefinition [clause=" + clause + ", description=" + description
                + ", mappingTestcase=" + mappingTestcase + ", testDataKey=" + testDataKey + "]";
    }

}
