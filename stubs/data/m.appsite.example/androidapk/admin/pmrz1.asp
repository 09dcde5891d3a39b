{"realname":"","sex":"","mobile":"","tel":"","province":"","city":"","addr":"","zipcode":"","consignee":""}
