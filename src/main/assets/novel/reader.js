// The app's novel reader page: loads the book (/reader/book.json, the chapters the app parsed)
// and its options (/reader/options.json: format, reduceMotion, settings, position), shows one
// chapter at a time, turns chapters (tap the left or right third, or the menu), shows the menu
// (tap the middle) with the catalogue and the reading settings, and answers the app through
// window.NovelReader: snapshot() gives {status, immersive, settings, position}, suspend() the
// same and stops the page.
(function () {
  var THEMES = ["default", "white", "night"];
  var state = { status: "loading", chapters: [], chapter: 0, settings: { theme: "default", fontSize: 18 }, menu: false, stopped: false };
  var $ = function (id) { return document.getElementById(id); };

  function progress() {
    var n = state.chapters.length;
    if (!n) return 0;
    var doc = document.documentElement;
    var max = Math.max(1, doc.scrollHeight - window.innerHeight);
    var offset = Math.min(1, Math.max(0, window.scrollY / max));
    return { chapter: state.chapter, offset: offset, progress: Math.min(1, (state.chapter + offset) / n) };
  }

  function applySettings() {
    var s = state.settings;
    if (THEMES.indexOf(s.theme) < 0) s.theme = "default";
    s.fontSize = Math.min(32, Math.max(12, Number(s.fontSize) || 18));
    document.body.className = "theme-" + s.theme;
    $("page").style.fontSize = s.fontSize + "px";
  }

  function notice(text) { $("notice").textContent = text || ""; }

  function show(index, offset) {
    var chapter = state.chapters[index];
    if (!chapter) return;
    state.chapter = index;
    $("chapter-title").textContent = chapter.title;
    var box = $("chapter-text");
    box.textContent = "";
    (chapter.paragraphs || []).forEach(function (text) {
      var p = document.createElement("p");
      p.textContent = text;
      box.appendChild(p);
    });
    notice(index === state.chapters.length - 1 ? "已经是最后一章" : "");
    $("btn-prev").disabled = index === 0;
    $("btn-next").disabled = index === state.chapters.length - 1;
    renderCatalogue();
    var doc = document.documentElement;
    window.scrollTo(0, (offset || 0) * Math.max(0, doc.scrollHeight - window.innerHeight));
  }

  function turn(step) {
    var next = state.chapter + step;
    if (next < 0) return notice("已经是第一章");
    if (next >= state.chapters.length) return notice("已经是最后一章");
    show(next, 0);
  }

  function renderCatalogue() {
    var list = $("catalogue-list");
    list.textContent = "";
    state.chapters.forEach(function (chapter, i) {
      var li = document.createElement("li");
      li.textContent = chapter.title;
      if (i === state.chapter) li.className = "current";
      li.onclick = function (e) { e.stopPropagation(); toggleCatalogue(false); setMenu(false); show(i, 0); };
      list.appendChild(li);
    });
  }

  function setMenu(open) { state.menu = open; $("menu").hidden = !open; }
  function toggleCatalogue(open) { $("catalogue").hidden = !open; }

  function bind() {
    document.addEventListener("click", function (e) {
      if (state.status !== "ready" || e.target.closest("#menu, #catalogue")) return;
      if (!$("catalogue").hidden) return toggleCatalogue(false);
      var x = e.clientX / window.innerWidth;
      if (x < 1 / 3) turn(-1); else if (x > 2 / 3) turn(1); else setMenu(!state.menu);
    });
    $("btn-prev").onclick = function () { turn(-1); };
    $("btn-next").onclick = function () { turn(1); };
    $("btn-catalogue").onclick = function () { toggleCatalogue($("catalogue").hidden); };
    $("btn-theme").onclick = function () {
      state.settings.theme = THEMES[(THEMES.indexOf(state.settings.theme) + 1) % THEMES.length];
      applySettings();
    };
    $("btn-smaller").onclick = function () { state.settings.fontSize -= 2; applySettings(); };
    $("btn-larger").onclick = function () { state.settings.fontSize += 2; applySettings(); };
  }

  function load(path) {
    return fetch(path).then(function (r) {
      if (!r.ok) throw new Error(path + " " + r.status);
      return r.json();
    });
  }

  function start() {
    bind();
    load("/reader/options.json").then(function (options) {
      if (options.settings) for (var k in options.settings) state.settings[k] = options.settings[k];
      applySettings();
      if (options.format === "epub") throw new Error("epub");
      return load("/reader/book.json").then(function (chapters) {
        if (!Array.isArray(chapters) || !chapters.length) throw new Error("empty book");
        state.chapters = chapters;
        var pos = options.position || {};
        var at = Math.min(chapters.length - 1, Math.max(0, pos.chapter | 0));
        state.status = "ready";
        show(at, Number(pos.offset) || 0);
      });
    }).catch(function () { state.status = "error"; });
  }

  window.NovelReader = {
    snapshot: function () {
      var out = { status: state.status, immersive: !state.menu, settings: state.settings };
      if (state.status === "ready") out.position = progress();
      return out;
    },
    suspend: function () {
      var out = window.NovelReader.snapshot();
      state.stopped = true;
      return out;
    }
  };

  if (document.readyState === "loading") document.addEventListener("DOMContentLoaded", start); else start();
})();
