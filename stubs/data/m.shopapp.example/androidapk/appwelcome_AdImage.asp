{"result":"http://m.shopapp.example/images/ad.png","intent_flag":"0","id":"","geyeurl":"","weblink":"http://m.shopapp.example/androidapk/ad.html"}
