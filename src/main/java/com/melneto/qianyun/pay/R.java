package com.melneto.qianyun.pay;

public final class R {
	private R() {
	}

	public static final class layout {
		private layout() {
		}

		public static final int qianyun_webview = 2131165216;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int qianyun_close = 2130968605;
		public static final int qianyun_loading = 2130968606;
		public static final int qianyun_progressbar = 2130968607;
		public static final int qianyun_return = 2130968608;
		public static final int qianyun_titlebar_bg = 2130968609;
	}

	public static final class id {
		private id() {
		}

		public static final int back = 2131034123;
		public static final int close = 2131034152;
		public static final int progress = 2131034198;
		public static final int title_text = 2131034225;
		public static final int webview = 2131034234;
		public static final int title = 2131034224;
		public static final int softkey = 2131034206;
	}

	public static final class color {
		private color() {
		}

		public static final int qianyun_webview_backgroundcolor = 2130837518;
	}

	public static final class string {
		private string() {
		}

		public static final int qianyun_back = 2131296304;
		public static final int qianyun_refresh = 2131296305;
	}

	public static final class style {
		private style() {
		}

		public static final int comm_controls = 2131361808;
		public static final int qianyun_title_margin = 2131361820;
		public static final int title_back_info = 2131361822;
		public static final int title_info = 2131361823;
		public static final int title_info_shadow = 2131361824;
	}
}
