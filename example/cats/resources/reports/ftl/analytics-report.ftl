<!DOCTYPE html>
<#-- Analytics (HAR) report: harData = one list of HarParameters per HAR file; entries with pageref CATS-Step mark the
     step that followed. timeTaken = the timing fields (JSON list) summed into a request's total time; timeFilterasNumber
     = the sorted time limits (ms) of the summary columns. The e-mail body reads the response-type rows and the totals. -->
<#assign factors = (timeTaken!"[]")?eval>
<#assign limits = timeFilterasNumber![]>
<#-- total time of one request: the timing fields named in timeTaken, -1 (not applicable) left out -->
<#function total entry>
	<#local sum = 0>
	<#list factors as factor><#if (entry[factor]!0) gt 0><#local sum = sum + entry[factor]></#if></#list>
	<#return sum>
</#function>
<#assign mimeTypes = []>
<#list harData![] as har><#list har as entry>
<#if (entry.pageref!"") != "CATS-Step" && entry.mimeType?has_content && !mimeTypes?seq_contains(entry.mimeType)><#assign mimeTypes = mimeTypes + [entry.mimeType]></#if>
</#list></#list>
<html>
<head>
<meta charset="utf-8">
<title>${projectName!"CATS"} - Analytics Report</title>
<style>
body { font-family: sans-serif; margin: 1em 2em; }
table { border-collapse: collapse; margin-bottom: 1em; }
th, td { border: 1px solid #999; padding: 3px 8px; text-align: left; }
th { background: #ddd; }
tr.step td { background: #eee; font-weight: bold; }
</style>
</head>
<body>
<h1>${projectName!"CATS"} - Analytics Report</h1>
<h2>Requests by response type and total time (ms)</h2>
<table class="summary">
	<tr><th>Response type</th><#assign low = 0><#list limits as limit><th>${low?c}-${limit?c}</th><#assign low = limit + 1></#list><th>&gt;${(low - 1)?c}</th><th>Total</th></tr>
<#list mimeTypes as mimeType>
	<tr class="responseTypeRows"><td>${mimeType?html}</td>
<#assign low = 0>
<#assign count = 0>
<#list limits as limit>
<#assign inRange = 0>
<#list harData as har><#list har as entry><#if (entry.mimeType!"") == mimeType && (entry.pageref!"") != "CATS-Step" && total(entry) gte low && total(entry) lte limit><#assign inRange = inRange + 1></#if></#list></#list>
		<td>${inRange}</td>
<#assign count = count + inRange>
<#assign low = limit + 1>
</#list>
<#assign above = 0>
<#list harData as har><#list har as entry><#if (entry.mimeType!"") == mimeType && (entry.pageref!"") != "CATS-Step" && total(entry) gte low><#assign above = above + 1></#if></#list></#list>
		<td>${above}</td>
		<td>${count + above}</td>
	</tr>
</#list>
</table>
<#list harData![] as har>
<h2>HAR ${har?counter}</h2>
<table class="requests">
	<tr><th>Method</th><th>URL</th><th>Status</th><th>Response type</th><th>Request headers (bytes)</th><th>Response headers (bytes)</th><th>Blocked</th><th>DNS</th><th>Connect</th><th>SSL</th><th>Send</th><th>Wait</th><th>Receive</th><th>Total (ms)</th></tr>
<#list har as entry>
<#if (entry.pageref!"") == "CATS-Step">
	<tr class="step"><td colspan="14">${(entry.comment!"")?html}</td></tr>
<#else>
	<tr data-mimetype="${(entry.mimeType!"")?html}">
		<td>${entry.requestType!""}</td>
		<td class="url">${(entry.url!"")?html}</td>
		<td class="status">${entry.responseCode?c}</td>
		<td>${(entry.mimeType!"")?html}</td>
		<td>${entry.requestSize?c}</td>
		<td>${entry.responseSize?c}</td>
		<td>${entry.blocked?c}</td>
		<td>${entry.dns?c}</td>
		<td>${entry.connect?c}</td>
		<td>${entry.ssl?c}</td>
		<td>${entry.send?c}</td>
		<td>${entry.wait?c}</td>
		<td>${entry.receive?c}</td>
		<td class="total">${total(entry)?c}</td>
	</tr>
</#if>
</#list>
</table>
</#list>
</body>
</html>
