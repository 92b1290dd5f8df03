// Appends the value WebHelper.getAddScript puts in the quotes below to the focused input's value.
(function () {
    var el = document.activeElement;
    while (el && el.tagName === 'IFRAME' && el.contentDocument) {
        el = el.contentDocument.activeElement;
    }
    if (!el || !('value' in el)) return;
    el.value = el.value + '$1';
    el.dispatchEvent(new Event('input', { bubbles: true }));
    el.dispatchEvent(new Event('change', { bubbles: true }));
})();
