/* Stands in for the shop server's H5 script: the JsBridge page side (the app injects
   WebViewJavascriptBridge.js and fires WebViewJavascriptBridgeReady) and the form posts to the server. */
function bridge(ready) {
	if (window.WebViewJavascriptBridge) {
		ready(window.WebViewJavascriptBridge);
	} else {
		document.addEventListener('WebViewJavascriptBridgeReady', function () {
			ready(window.WebViewJavascriptBridge);
		}, false);
	}
}

function app(rel, data, callback) {
	bridge(function (b) {
		b.send(JSON.stringify({rel: rel, data: data}), callback);
	});
}

function post(rel, form, token, done) {
	var x = new XMLHttpRequest();
	x.open('POST', '/apphandler.ashx?rel=' + rel);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
	if (token) x.setRequestHeader('token', token);
	x.onload = function () {
		var r = JSON.parse(x.responseText);
		if (r.sysStatus == 0 && r.apiStatus == 0) done(r.data); else app('js.toast', r.info);
	};
	x.send(new URLSearchParams(new FormData(form)).toString());
}
