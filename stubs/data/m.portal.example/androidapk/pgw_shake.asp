{"gp_sname":"春季公棚决赛直播","pm_ztid":1}
