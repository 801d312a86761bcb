Feature: ${featureInfo.desc}
<#list featureInfo.scenarios as scenario, testCases>
<#assign name = scenario?keep_after("_")>

<#if name?ends_with("outline")>
  Scenario Outline: ${name?remove_ending("outline")}
<#else>
  Scenario: ${name}
</#if>
<#list testCases as testCase>
    <#if testCase?is_first>Given<#else>And</#if> ${testCase}
</#list>
<#if name?ends_with("outline")>

    Examples:
      | TEST DATA KEY |
</#if>
</#list>
