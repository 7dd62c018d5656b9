build:
	javac -d out src/main/java/*.java stubs/*.java

test: build
	javac -cp out -d out src/test/java/*.java
	java -cp out ManualParticleSnakeTest

run: build
	java -cp out BApplet ManualParticleSnake
