// Replaces the value of the focused input with the value WebHelper.getReplaceScript puts in the quotes below.
(function () {
    var el = document.activeElement;
    while (el && el.tagName === 'IFRAME' && el.contentDocument) {
        el = el.contentDocument.activeElement;
    }
    if (!el || !('value' in el)) return;
    el.value = '$1';
    el.dispatchEvent(new Event('input', { bubbles: true }));
    el.dispatchEvent(new Event('change', { bubbles: true }));
})();
