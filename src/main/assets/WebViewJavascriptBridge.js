// Page side of BridgeWebView, injected when a page has loaded.
// WebViewJavascriptBridge.send(data, responseCallback) sends data (a string, or an object sent as
// JSON text) to the app; responseCallback gets the app's answer.
// WebViewJavascriptBridge.init(function (data, responseCallback) {...}) receives the app's messages.
// The 'WebViewJavascriptBridgeReady' document event fires once the bridge exists.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var responseCallbacks = {};
    var uniqueId = 1;
    var messageHandler;
    var received = [];

    function text(data) {
        return typeof data === 'string' ? data : JSON.stringify(data);
    }

    function post(message) {
        var frame = document.createElement('iframe');
        frame.style.display = 'none';
        frame.src = 'bridge://message/' + encodeURIComponent(JSON.stringify(message));
        document.documentElement.appendChild(frame);
        setTimeout(function () {
            frame.parentNode.removeChild(frame);
        }, 0);
    }

    function send(data, responseCallback) {
        var message = {data: text(data)};
        if (responseCallback) {
            var callbackId = 'js_cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        post(message);
    }

    function deliver(message) {
        messageHandler(message.data, function (data) {
            if (message.callbackId) {
                post({responseId: message.callbackId, responseData: text(data)});
            }
        });
    }

    function init(handler) {
        messageHandler = handler;
        while (received.length) {
            deliver(received.shift());
        }
    }

    function _handleMessageFromNative(message) {
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            if (callback) {
                delete responseCallbacks[message.responseId];
                callback(message.responseData);
            }
        } else if (messageHandler) {
            deliver(message);
        } else {
            received.push(message);
        }
    }

    window.WebViewJavascriptBridge = {init: init, send: send, _handleMessageFromNative: _handleMessageFromNative};
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(ready);
})();
