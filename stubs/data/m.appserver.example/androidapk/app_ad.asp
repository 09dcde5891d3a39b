{"result":[{"title":"春季赛鸽用品特卖","pic":"http://m.shopapp.example/images/ad.png","openFlag":"0","api":"","api_pram":"","pic_num":"1"}]}
