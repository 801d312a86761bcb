<!DOCTYPE html>
<#-- Manual mapping report (display.manual.mapping.report=yes): the results that the run wrote into the mapping sheet
     (manual.mapping.sheet.path), per configuration of this run and over all runs. Counts read "count(percent%)". -->
<html>
<head>
<meta charset="utf-8">
<title>${projectName!"CATS"} - Manual Mapping Report</title>
<style>${cssSummary!""}</style>
</head>
<body>
<h1>${projectName!"CATS"} - Manual Mapping Report</h1>
<h2>Current run</h2>
<table class="current-run">
	<tr><th>Config</th><th>Passed</th><th>Failed</th><th>Skipped</th><th>Partially skipped</th><th>Not started</th><th>No run</th></tr>
<#list currentRunDataSet![] as run>
	<tr class="config">
		<td class="config-name">${run.config!""}</td>
		<td class="passed">${run.passed!""}</td>
		<td class="failed">${run.failed!""}</td>
		<td>${run.skipped!""}</td>
		<td>${run.partiallySkipped!""}</td>
		<td>${run.notStarted!""}</td>
		<td>${run.noRun!""}</td>
	</tr>
</#list>
</table>
<h2>Consolidated</h2>
<table class="consolidated-run">
	<tr><th>Passed</th><th>Failed</th><th>Skipped</th><th>Partially skipped</th><th>Not started</th><th>No run</th></tr>
<#list consolidatedRunDataSet![] as run>
	<tr>
		<td class="passed">${run.passed!""}</td>
		<td class="failed">${run.failed!""}</td>
		<td>${run.skipped!""}</td>
		<td>${run.partiallySkipped!""}</td>
		<td>${run.notStarted!""}</td>
		<td>${run.noRun!""}</td>
	</tr>
</#list>
</table>
</body>
</html>
