{"rscount":"3","result":[
{"title":"春季公棚赛鸽入棚开始登记","id":"101","newsid":"101","img":"http://m.shopapp.example/images/ad.png","author":"编辑部","dtime":"2026-03-01","f":"0","url":"","nid":"101","gs_f":0,"bk_f":0,"app_f":0,"plnum":12,"imgs":[],"classify":"1","list_tp":"0","sub_tp":"","param":"","view_tp":0},
{"title":"协会秋季大奖赛成绩公布","id":"102","newsid":"102","img":"http://m.shopapp.example/images/ad.png","author":"协会","dtime":"2026-02-27","f":"0","url":"","nid":"102","gs_f":0,"bk_f":0,"app_f":0,"plnum":5,"imgs":[],"classify":"3","list_tp":"0","sub_tp":"","param":"","view_tp":0},
{"title":"幼鸽训放的五个要点","id":"103","newsid":"103","img":"http://m.shopapp.example/images/ad.png","author":"百科","dtime":"2026-02-20","f":"0","url":"","nid":"103","gs_f":0,"bk_f":0,"app_f":0,"plnum":0,"imgs":[],"classify":"","list_tp":"0","sub_tp":"","param":"","view_tp":1}
]}
