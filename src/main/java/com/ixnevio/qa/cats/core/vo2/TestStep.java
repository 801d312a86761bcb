/*
 * JPA entity for one step of a Testcase, linked through the testcase_id column. Most string
 * setters and the ObjectsVO constructor strip newline characters before storing, so those fields
 * never hold line breaks. Data is stored raw and cleaned only when read through
 * getActualDataValue. The same goes for expected results written without the setter, which are
 * cleaned through getActualExpectedResultValue. elementType and elementRef are transient: they are
 * never persisted, and after loading they are back to empty strings.
 */
package com.ixnevio.qa.cats.core.vo2;

import com.ixnevio.qa.cats.core.vo.ObjectsVO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class TestStep {
	@Id
	@GeneratedValue
	private Long id;

	/**
	 * This side owns the foreign key, so setTestcase decides which testcase row the step is saved
	 * under.
	 */
	@ManyToOne
	@JoinColumn(name = "testcase_id")
	private Testcase testcase;

	@Column(columnDefinition = "clob")
    @Lob
	private String description;

	private String action;
	/**
	 * Transient with an empty default, so it survives only in memory.
	 */
	@Transient
	private String elementType = "";
	@Transient
	private String elementRef = "";
	private String objectRepository;
	
	/**
	 * Kept with its newlines, because setData does not strip them.
	 */
	@Column(columnDefinition = "clob", length = 1000)
    @Lob
	private String data;

	@Column(columnDefinition = "clob", length = 1000)
    @Lob
	private String expectedResult;
	private String flags;
	private String serviceConfig;

	@Column(columnDefinition = "clob", length = 1000)
    @Lob
	private String serviceSource;
	
	/**
	 * Boxed, but the getter unboxes it, so it must be set before getStepSequence is called on a
	 * new or loaded step.
	 */
	private Integer stepSequence;

	private String expectedstatus;

	public String getObjectRepository() {
		return objectRepository;
	}

	public void setObjectRepository(String objectRepository) {
		this.objectRepository = objectRepository;
	}

	public String getFlags() {
		return flags;
	}

	/**
	 * The regex "\\n" matches only line feeds: "a\r\nb" becomes "a\rb". A null argument throws,
	 * because replaceAll is called on it.
	 */
	public void setFlags(String flags) {
		this.flags = flags.replaceAll("\\n", "");
	}

	

	public String getServiceConfig() {
		return serviceConfig;
	}

	public void setServiceConfig(String serviceConfig) {
		this.serviceConfig = serviceConfig.replaceAll("\\n", "");
	}

	public String getServiceSource() {
		return serviceSource;
	}

	public void setServiceSource(String serviceSource) {
		this.serviceSource = serviceSource.replaceAll("\\n", "");
	}

	/**
	 * Persisted, since it is not marked transient, and defaults to an empty string rather than
	 * null.
	 */
	private String priority = "";

	public int getStepSequence() {
		return stepSequence;
	}

	public void setStepSequence(int sequence) {
		this.stepSequence = sequence;
	}

	private String controlFlow = "";

	public TestStep() {

	}

	/**
	 * Sets only the id; every other field keeps its default.
	 */
	public TestStep(long id) {
		this.id = id;
	}

	/**
	 * Most values are stripped of newlines, while priority, type and repository id are copied
	 * unchanged. Data, expected result, sequence and testcase stay unset. Any stripped getter that
	 * returns null makes this constructor throw.
	 */
	public TestStep(ObjectsVO objectsVo) {
		this.description = objectsVo.getDescription().replaceAll("\\n", "");
		this.action = objectsVo.getAction().replaceAll("\\n", "");
		this.serviceConfig = objectsVo.getServiceConfig().replaceAll("\\n", "");
		this.serviceSource = objectsVo.getServiceSource().replaceAll("\\n", "");
		
		this.priority = objectsVo.getPriority();
		this.elementType = objectsVo.getType();
		this.flags = objectsVo.getFlags().replaceAll("\\n", "");
		this.controlFlow = objectsVo.getControlFlow().replaceAll("\\n", "");
		this.objectRepository = objectsVo.getObjectRepositoryId();
	}

	public Long getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description.replaceAll("\\n", "");
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action.replaceAll("\\n", "");
	}

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String elementType) {
		this.elementType = elementType.replaceAll("\\n", "");
	}

	public String getElementRef() {
		return elementRef;
	}

	public void setElementRef(String elementRef) {
		this.elementRef = elementRef.replaceAll("\\n", "");
	}

	public String getData() {
		return data;
	}

	/**
	 * Unlike the other setters, this one stores line breaks as given.
	 */
	public void setData(String data) {
		this.data = data;
	}

	public String getExpectedResult() {
		return expectedResult;
	}

	public void setExpectedResult(String expectedResult) {
		this.expectedResult = expectedResult.replaceAll("\\n", "");
	}

	

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getExpectedstatus() {
		return expectedstatus;
	}

	public void setExpectedstatus(String expectedstatus) {
		this.expectedstatus = expectedstatus;
	}

	public String getControlFlow() {
		return controlFlow;
	}

	public void setControlFlow(String controlFlow) {
		this.controlFlow = controlFlow.replaceAll("\\n", "");
	}

	public Testcase getTestcase() {
		return testcase;
	}

	public void setTestcase(Testcase testcase) {
		this.testcase = testcase;
	}

	/**
	 * Null becomes "", and "x\ny" becomes "xy", giving callers a single-line value without
	 * touching the stored data.
	 */
	public String getActualDataValue() {
		if (data == null) {
			return "";
		}

		return data.replaceAll("\\n", "");
	}

	/**
	 * Same cleanup as getActualDataValue; this matters when expectedResult was loaded from the
	 * database rather than set through the stripping setter.
	 */
	public String getActualExpectedResultValue() {
		if (expectedResult == null) {
			return "";
		}

		return expectedResult.replaceAll("\\n", "");
	}

}
