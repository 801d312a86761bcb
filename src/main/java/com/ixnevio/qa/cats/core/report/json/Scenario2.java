/*
 * Holds one scenario of the XML report as a JAXB-bound element: name, id, field and the start and
 * end times become attributes, while its result counts and test case list become nested elements.
 */
package com.ixnevio.qa.cats.core.report.json;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Scenario2 {

    /**
     * Attributes default to a single space rather than null, so JAXB still writes each one when
     * its setter is never called; field has no setter and stays a space.
     */
    @XmlAttribute(name = "name")
    String name = " ";

    @XmlAttribute(name = "id")
    String id = " ";

    @XmlAttribute(name = "field")
    String field=" ";

    @XmlAttribute(name = "startTime")
    String startTime = " ";

    @XmlAttribute(name = "endTime")
    String endTime = " ";

    @XmlElement(name = "TestCaseResults")
    TestCaseResultCounts testCaseResults = new TestCaseResultCounts();

    @XmlElement(name = "testcases")
    TestCaseList2 testCases = new TestCaseList2();

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTestCaseResults(TestCaseResultCounts testCaseResults) {
        this.testCaseResults = testCaseResults;
    }

    public void setTestCases(TestCaseList2 testCases) {
        this.testCases = testCases;
    }
}
