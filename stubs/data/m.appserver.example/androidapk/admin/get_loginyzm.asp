{"data":"k7m2"}
