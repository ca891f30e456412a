test: build
	java -ea -cp out SpringIcosahedronTest
run: build
	java -cp out BApplet SpringIcosahedron
build:
	javac -encoding UTF-8 -d out src/*/java/*.java stubs/*.java
